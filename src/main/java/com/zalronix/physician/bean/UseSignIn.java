/*
 * Because the field itself is named getGoldCount, its accessors become getGetGoldCount and
 * setGetGoldCount.
 */
package com.zalronix.physician.bean;

public class UseSignIn {

    private String getGoldCount;


    public String getGetGoldCount() {
        return getGoldCount;
    }

    public void setGetGoldCount(String getGoldCount) {
        this.getGoldCount = getGoldCount;
    }
}
