/*
 * Holds the fields of one invite code as mutable private values with plain getters and setters;
 * unlike most beans in this package it does not implement Serializable.
 */
package com.zalronix.physician.bean;

/**
 * 功能描述： 生成邀请码
 */

public class InviteCodeBean {
/**
 *   "bigGold":"大金币",
	"byContent":"提示",
	"goldSum":"写邀请人金币",
	"inviteCode":"邀请码",
	"isUsed":"状态 1 未使用 2 已使用",
	"userGroupId":"考试类型",
	"yaoQingGold":"被邀请人金币",
 */
    private int bigGold;
    private String byContent;
    private int goldSum;
    private String inviteCode;
    /**
     * Stored as given; the values 1 and 2 listed above are not checked, and an unset value reads
     * as 0, which is neither.
     */
    private int isUsed;
    private int userGroupId;
    private int yaoQingGold;

    /**
     * Gold amounts are plain ints; the setters accept any int, including negatives.
     */
    public int getBigGold() {
        return bigGold;
    }

    public String getByContent() {
        return byContent;
    }

    public int getGoldSum() {
        return goldSum;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public int getUserGroupId() {
        return userGroupId;
    }

    public int getYaoQingGold() {
        return yaoQingGold;
    }

    public void setBigGold(int bigGold) {
        this.bigGold = bigGold;
    }

    public void setByContent(String byContent) {
        this.byContent = byContent;
    }

    public void setGoldSum(int goldSum) {
        this.goldSum = goldSum;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    public void setUserGroupId(int userGroupId) {
        this.userGroupId = userGroupId;
    }

    public void setYaoQingGold(int yaoQingGold) {
        this.yaoQingGold = yaoQingGold;
    }
}
