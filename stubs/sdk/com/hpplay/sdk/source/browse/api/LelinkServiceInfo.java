// Stand-in for the Lebo casting SDK's LelinkServiceInfo, which no registry serves: a found TV, known by its name.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String name;

    public LelinkServiceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
