/*
 * Holds one record of gold, nickname, table id and type name as mutable values; it carries the
 * same four values as InviteDetailBean.ResultDataBean but with lowercase field names and without
 * Serializable.
 */
package com.zalronix.physician.bean;

public class InviteDetail {

    private int gold; //金币
    private String nickName; //用户名
    private int tableId;  // 额外ID
    private String typeName; // 类型

    public int getGold() {
        return gold;
    }

    public String getNickName() {
        return nickName;
    }

    public int getTableId() {
        return tableId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
