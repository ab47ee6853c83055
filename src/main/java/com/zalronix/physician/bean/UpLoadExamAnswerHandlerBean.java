/*
 * Serializable holder of three ints and three strings, each set and read through plain accessors
 * with no logic. Each name field is stored independently of its int counterpart, so the two can
 * disagree.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class UpLoadExamAnswerHandlerBean implements Serializable {

    private String gradeName;
    /**
     * grade and subGrade are separate ints with no range checks; both read 0 until set.
     */
    private int grade;
    private int subGrade;
    private String nextBreakThroughLevelName;
    private int nextBreakThroughLevel;
    /**
     * isUpgrade is a String, not a boolean, so callers compare its text; it is null until
     * setIsUpgrade runs.
     */
    private String isUpgrade;

    public String getGradeName() {
        return gradeName;
    }

    public int getGrade() {
        return grade;
    }

    public int getSubGrade() {
        return subGrade;
    }

    public String getNextBreakThroughLevelName() {
        return nextBreakThroughLevelName;
    }

    public int getNextBreakThroughLevel() {
        return nextBreakThroughLevel;
    }

    public String getIsUpgrade() {
        return isUpgrade;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setSubGrade(int subGrade) {
        this.subGrade = subGrade;
    }

    public void setNextBreakThroughLevelName(String nextBreakThroughLevelName) {
        this.nextBreakThroughLevelName = nextBreakThroughLevelName;
    }

    public void setNextBreakThroughLevel(int nextBreakThroughLevel) {
        this.nextBreakThroughLevel = nextBreakThroughLevel;
    }

    public void setIsUpgrade(String isUpgrade) {
        this.isUpgrade = isUpgrade;
    }
}
