/*
 * Holds the details of one match between a sender and a receiver as a plain mutable bean. It has
 * the same per-side sender and receiver fields as PkCheckRecordBean, but it has no pkId and no
 * isDraw. In their place it adds paperId, grade, subGrade and gradeName. The accessors only read
 * and write fields, with no validation, so unset Strings stay null and unset ints stay 0.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class PkDetailsBean implements Serializable {

    private String createTime;
    /**
     * grade, subGrade and gradeName are stored separately and the class never keeps the name in
     * step with either number, so each one must be set on its own.
     */
    private int grade;
    private String gradeName;
    /**
     * paperId is an int here, while PaperQuestionListBean stores PaperId as a String, so moving an
     * id between the two needs an explicit conversion.
     */
    private int paperId;
    private String receiverAvatar;
    private int receiverIntegral;
    /**
     * With no draw field, the outcome is held only in the two int win flags, and both default to
     * 0.
     */
    private int receiverIsWin;
    private String receiverNickName;
    private int receiverRid;
    private int receiverRightCount;
    private int receiverUserGroupId;
    private String senderAvatar;
    private int senderIntegral;
    private int senderIsWin;
    private String senderNickName;
    private int senderRid;
    private int senderRightCount;
    private int senderUserGroupId;
    private int subGrade;

    public String getCreateTime() {
        return createTime;
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public int getPaperId() {
        return paperId;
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

    public int getSubGrade() {
        return subGrade;
    }

    /**
     * Each setter assigns one field and checks nothing, so callers must fill both sides themselves
     * for a complete pair of results.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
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

    public void setSenderUserGroupId(int senderUserGroupId) {
        this.senderUserGroupId = senderUserGroupId;
    }

    public void setSubGrade(int subGrade) {
        this.subGrade = subGrade;
    }
}
