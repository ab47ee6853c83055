/*
 * Read-only record with fifteen fields: thirteen strings, among them ZhiBoUrl, StartTime, EndTime
 * and Num, and two ints, IsUnlock and IsYuYue. Times and Num stay strings, so callers must do any
 * parsing or comparison. There are no setters, so values come only from whatever fills the fields
 * from outside.
 */
package com.zalronix.physician.bean;

public class ZhiBoClassBean {

    private String TypeLiveId;
    private String Code;
    private String UserName;
    private String ZhiBoUrl;
    private String ZhiBoTableId;
    private String LiveClaaName;
    private String Domain;
    private String Num;
    private String ServiceType;
    private String StartTime;
    private String EndTime;
    private String ZhiBoLaoShi;
    private String TearchImgUrl;
    /**
     * The only two int fields; if nothing fills them they read as 0.
     */
    private int IsUnlock;
    private int IsYuYue;

    public String getTypeLiveId() {
        return TypeLiveId;
    }

    public String getCode() {
        return Code;
    }

    public String getUserName() {
        return UserName;
    }

    public String getZhiBoUrl() {
        return ZhiBoUrl;
    }

    public String getZhiBoTableId() {
        return ZhiBoTableId;
    }

    public String getLiveClaaName() {
        return LiveClaaName;
    }

    public String getDomain() {
        return Domain;
    }

    public String getNum() {
        return Num;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getZhiBoLaoShi() {
        return ZhiBoLaoShi;
    }

    public String getTearchImgUrl() {
        return TearchImgUrl;
    }

    public int getIsUnlock() {
        return IsUnlock;
    }

    public int getIsYuYue() {
        return IsYuYue;
    }
}
