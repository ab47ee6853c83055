/*
 * Serializable record of a gold amount with a type name, a tableId and a nickname, using plain
 * getters and setters.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class AwardDetail implements Serializable {

    private int gold;
    /**
     * Typed as Object, so it accepts a value of any type. Callers must cast it or call toString
     * before using it as text.
     */
    private Object nickName;
    private int tableId;
    private String typeName;

    public int getGold() {
        return gold;
    }

    public Object getNickName() {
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

    public void setNickName(Object nickName) {
        this.nickName = nickName;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
