// Stand-in for youth Banner 1.4, which no registry serves: tap callback for a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
