/*
 * One news entry for a list: FengMianTu, ViewCount, BiaoTi, ModifyDate and Url. Every field is a
 * string, exposed by a getter only.
 */
package com.zalronix.physician.bean;

public class NewsListBean {

    private String FengMianTu;
    private String ViewCount;
    private String BiaoTi;
    private String ModifyDate;
    private String Url;

    public String getFengMianTu() {
        return FengMianTu;
    }

    public String getViewCount() {
        return ViewCount;
    }

    public String getBiaoTi() {
        return BiaoTi;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public String getUrl() {
        return Url;
    }
}
