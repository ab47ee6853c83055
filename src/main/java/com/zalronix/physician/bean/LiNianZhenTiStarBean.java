/*
 * Carries a single int Result, read through its getter; nothing in the class ever assigns it.
 */
package com.zalronix.physician.bean;

public class LiNianZhenTiStarBean {

    private int Result;

    public int getResult() {
        return Result;
    }
}
