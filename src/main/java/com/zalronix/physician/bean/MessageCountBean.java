/*
 * Pairs an int messageNum with an int xiaoXiTypeId, both defaulting to 0, through direct
 * accessors, and supports Java serialization.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class MessageCountBean implements Serializable {

    private int messageNum;
    private int xiaoXiTypeId;

    public int getMessageNum() {
        return messageNum;
    }

    public int getXiaoXiTypeId() {
        return xiaoXiTypeId;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public void setXiaoXiTypeId(int xiaoXiTypeId) {
        this.xiaoXiTypeId = xiaoXiTypeId;
    }
}
