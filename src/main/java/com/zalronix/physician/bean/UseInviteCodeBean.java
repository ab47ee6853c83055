/*
 * Holder of one string and three ints. Only byContent has a setter, so the ints cannot be set
 * through this class and stay 0 unless written some other way.
 */
package com.zalronix.physician.bean;

public class UseInviteCodeBean {

    private String byContent;
    private int goldSum;
    private int isUsed;
    private int userGroupId;

    public String getByContent() {
        return byContent;
    }

    public int getGoldSum() {
        return goldSum;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public int getUserGroupId() {
        return userGroupId;
    }

    public void setByContent(String byContent) {
        this.byContent = byContent;
    }

}
