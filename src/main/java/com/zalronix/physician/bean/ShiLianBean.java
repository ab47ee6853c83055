/*
 * Holds a set of int levels and counters, a grade name and a double win rate, each set and read on
 * its own through getters and setters. Nothing is derived or range-checked. Numeric fields default
 * to 0 and gradeName to null, and the class is Serializable so it can travel as one object.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class ShiLianBean implements Serializable {
    private int grade;
    private String gradeName;
    private int breakthroughLevel;
    private int breakthroughPoint;
    /**
     * pkCount and winCount are independent ints. Nothing here keeps winCount at or below pkCount
     * or rejects negative values.
     */
    private int pkCount;
    private int winCount;
    private int subGrade;
    /**
     * winRate is stored as given and never derived from winCount and pkCount. With pkCount 4 and
     * winCount 3 it still reads 0.0 until setWinRate is called, and no scale, such as fraction or
     * percentage, is fixed here.
     */
    private double winRate;
    private int lastStar;
    /**
     * These are three separate int fields rather than one combined value, and nothing here limits
     * them to 0 or 1.
     */
    private int gameLv1Unlock;
    private int gameLv2Unlock;
    private int gameLv3Unlock;

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getBreakthroughLevel() {
        return breakthroughLevel;
    }

    public void setBreakthroughLevel(int breakthroughLevel) {
        this.breakthroughLevel = breakthroughLevel;
    }

    public int getBreakthroughPoint() {
        return breakthroughPoint;
    }

    public void setBreakthroughPoint(int breakthroughPoint) {
        this.breakthroughPoint = breakthroughPoint;
    }

    public int getPkCount() {
        return pkCount;
    }

    public void setPkCount(int pkCount) {
        this.pkCount = pkCount;
    }

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public int getSubGrade() {
        return subGrade;
    }

    public void setSubGrade(int subGrade) {
        this.subGrade = subGrade;
    }

    public double getWinRate() {
        return winRate;
    }

    public void setWinRate(double winRate) {
        this.winRate = winRate;
    }

    public int getLastStar() {
        return lastStar;
    }

    public void setLastStar(int lastStar) {
        this.lastStar = lastStar;
    }

    public int getGameLv1Unlock() {
        return gameLv1Unlock;
    }

    public void setGameLv1Unlock(int gameLv1Unlock) {
        this.gameLv1Unlock = gameLv1Unlock;
    }

    public int getGameLv2Unlock() {
        return gameLv2Unlock;
    }

    public void setGameLv2Unlock(int gameLv2Unlock) {
        this.gameLv2Unlock = gameLv2Unlock;
    }

    public int getGameLv3Unlock() {
        return gameLv3Unlock;
    }

    public void setGameLv3Unlock(int gameLv3Unlock) {
        this.gameLv3Unlock = gameLv3Unlock;
    }
}
