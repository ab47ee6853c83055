/*
 * Stores one record between a sender and a receiver as a plain mutable bean, with the avatar,
 * nickname, integral, win flag, right count, rid and user group kept as mirrored pairs of fields,
 * one for each side. Apart from the Strings and isDraw, every field is an int. The accessors only
 * read and write fields and do no cross-field checks, so nothing keeps the two win flags
 * consistent with each other or with isDraw.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class PkCheckRecordBean implements Serializable {

    private String createTime;
    /**
     * Unlike every other numeric field here, isDraw is a double and defaults to 0.0, so any test
     * of it is a floating-point comparison.
     */
    private double isDraw;
    private int pkId;
    private String receiverAvatar;
    private int receiverIntegral;
    /**
     * The win flags are plain ints that default to 0, so an unset record cannot be told apart from
     * one whose flag was set to 0 on purpose.
     */
    private int receiverIsWin;
    private String receiverNickName;
    private int receiverRid;
    /**
     * Right counts and integrals accept any int, including negative values, because no setter
     * checks ranges.
     */
    private int receiverRightCount;
    private int receiverUserGroupId;
    private String senderAvatar;
    private int senderIntegral;
    private int senderIsWin;
    private String senderNickName;
    private int senderRid;
    private int senderRightCount;
    private int senderUserGroupId;

    /**
     * The getters come first and the setters after them; each one returns or assigns exactly one
     * field.
     */
    public String getCreateTime() {
        return createTime;
    }

    public double getIsDraw() {
        return isDraw;
    }

    public int getPkId() {
        return pkId;
    }

    public String getReceiverAvatar() {
        return receiverAvatar;
    }

    public int getReceiverIntegral() {
        return receiverIntegral;
    }

    public int getReceiverIsWin() {
        return receiverIsWin;
    }

    public String getReceiverNickName() {
        return receiverNickName;
    }

    public int getReceiverRid() {
        return receiverRid;
    }

    public int getReceiverRightCount() {
        return receiverRightCount;
    }

    public int getReceiverUserGroupId() {
        return receiverUserGroupId;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public int getSenderIntegral() {
        return senderIntegral;
    }

    public int getSenderIsWin() {
        return senderIsWin;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public int getSenderRid() {
        return senderRid;
    }

    public int getSenderRightCount() {
        return senderRightCount;
    }

    public int getSenderUserGroupId() {
        return senderUserGroupId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsDraw(double isDraw) {
        this.isDraw = isDraw;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public void setReceiverAvatar(String receiverAvatar) {
        this.receiverAvatar = receiverAvatar;
    }

    public void setReceiverIntegral(int receiverIntegral) {
        this.receiverIntegral = receiverIntegral;
    }

    public void setReceiverIsWin(int receiverIsWin) {
        this.receiverIsWin = receiverIsWin;
    }

    public void setReceiverNickName(String receiverNickName) {
        this.receiverNickName = receiverNickName;
    }

    public void setReceiverRid(int receiverRid) {
        this.receiverRid = receiverRid;
    }

    public void setReceiverRightCount(int receiverRightCount) {
        this.receiverRightCount = receiverRightCount;
    }

    public void setReceiverUserGroupId(int receiverUserGroupId) {
        this.receiverUserGroupId = receiverUserGroupId;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public void setSenderIntegral(int senderIntegral) {
        this.senderIntegral = senderIntegral;
    }

    public void setSenderIsWin(int senderIsWin) {
        this.senderIsWin = senderIsWin;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public void setSenderRid(int senderRid) {
        this.senderRid = senderRid;
    }

    public void setSenderRightCount(int senderRightCount) {
        this.senderRightCount = senderRightCount;
    }

    /**
     * No setter touches any field other than its own, so an instance filled from partial input
     * keeps nulls and zeros in every field that was never set.
     */
    public void setSenderUserGroupId(int senderUserGroupId) {
        this.senderUserGroupId = senderUserGroupId;
    }
}
