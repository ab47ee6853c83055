/*
 * Pairs a SiteBoFangValue string with an HttpProtocol string; both are read-only through getters.
 */
package com.zalronix.physician.bean;

public class ZYVideoPlayLineBean {

    private String SiteBoFangValue;
    private String HttpProtocol;

    public String getSiteBoFangValue() {
        return SiteBoFangValue;
    }

    public String getHttpProtocol() {
        return HttpProtocol;
    }
}
