// Stand-in for the Lebo casting SDK's IBrowseListener, which no registry serves: the result of a search for TVs.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    int BROWSE_SUCCESS = 1;

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
