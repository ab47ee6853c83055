/*
 * Read-only details of one order: OrderId, CreateDate, the string fields PayCash, YouHuiJinE, Gold
 * and Cash, an int IsSendJiaoCai, ImageUrl and PackageName. IsSendJiaoCai is the only field that
 * is not a string.
 */
package com.zalronix.physician.bean;

public class OrderDetailBean {

    private String OrderId;
    private String CreateDate;
    private String PayCash;
    private String YouHuiJinE;
    private String Gold;
    private String Cash;
    private int IsSendJiaoCai;
    private String ImageUrl;
    private String PackageName;

    public String getOrderId() {
        return OrderId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getPayCash() {
        return PayCash;
    }

    public String getYouHuiJinE() {
        return YouHuiJinE;
    }

    public String getGold() {
        return Gold;
    }

    public String getCash() {
        return Cash;
    }

    public int getIsSendJiaoCai() {
        return IsSendJiaoCai;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getPackageName() {
        return PackageName;
    }
}
