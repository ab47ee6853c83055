/*
 * Exposes four values through getters only. With no setters or constructor, the fields stay 0 or
 * null unless filled reflectively.
 */
package com.zalronix.physician.bean;

public class StarDetailBean {

    private int tableId;
    private int gold;
    private String detailsName;
    private String createTime;

    public int getTableId() {
        return tableId;
    }

    public int getGold() {
        return gold;
    }

    public String getDetailsName() {
        return detailsName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
