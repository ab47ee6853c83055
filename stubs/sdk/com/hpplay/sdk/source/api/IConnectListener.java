// Stand-in for the Lebo casting SDK's IConnectListener, which no registry serves: a TV connected or let go.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    void onConnect(LelinkServiceInfo serviceInfo, int extra);

    void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra);
}
