/*
 * Read-only set of seven string fields: Appid, Partnerid, Prepayid, NonceStr, TimeStamp,
 * PackageValue and Sign. Getters return them unchanged, so any conversion, such as of TimeStamp,
 * is left to the caller.
 */
package com.zalronix.physician.bean;

public class ZYWeiXinPayParmsNew {

    private String Appid;
    private String Partnerid;
    private String Prepayid;
    private String NonceStr;
    private String TimeStamp;
    private String PackageValue;
    private String Sign;

    public String getAppid() {
        return Appid;
    }

    public String getPartnerid() {
        return Partnerid;
    }

    public String getPrepayid() {
        return Prepayid;
    }

    public String getNonceStr() {
        return NonceStr;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public String getPackageValue() {
        return PackageValue;
    }

    public String getSign() {
        return Sign;
    }
}
