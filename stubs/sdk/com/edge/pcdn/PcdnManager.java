// Stand-in for the PCDN SDK's PcdnManager, which no registry serves: there is no CDN node here, so addresses stay direct.
package com.edge.pcdn;

public final class PcdnManager {
    private PcdnManager() {
    }

    /** Returns url unchanged: playback and downloads use the direct address. */
    public static String PCDNAddress(String type, String url) {
        return url;
    }
}
