/*
 * Serializable record of one breakthrough level, holding the level, points, star count, a lock
 * flag as an int and a creation time kept as text.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class ChuangGuanShiLianListBean  implements Serializable {

    private int breakthroughLevel;
    private int breakthroughPoint;
    /**
     * Stored as a String, so no date parsing or validation happens here.
     */
    private String createTime;
    /**
     * An int rather than a boolean, so any meaning given to specific values is set by the code
     * that reads it.
     */
    private int isLock;
    private int star;

    public int getBreakthroughLevel() {
        return breakthroughLevel;
    }

    public int getBreakthroughPoint() {
        return breakthroughPoint;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsLock() {
        return isLock;
    }

    public int getStar() {
        return star;
    }

    public void setBreakthroughLevel(int breakthroughLevel) {
        this.breakthroughLevel = breakthroughLevel;
    }

    public void setBreakthroughPoint(int breakthroughPoint) {
        this.breakthroughPoint = breakthroughPoint;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
