/*
 * Holds paperId, paperName, two time strings, a registered count and an isRegistered int. All pass
 * through plain accessors, and the class supports Java serialization.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class MoKaoListBean implements Serializable {

    private int paperId;
    private String paperName;
    /**
     * Time values stay as raw strings; the class does not parse or compare them.
     */
    private String endExamTime;
    private String examTime;
    /**
     * registeredCount and isRegistered are independent ints, so setting one never changes the
     * other.
     */
    private int registeredCount;
    private int isRegistered;

    public int getPaperId() {
        return paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getEndExamTime() {
        return endExamTime;
    }

    public String getExamTime() {
        return examTime;
    }

    public int getRegisteredCount() {
        return registeredCount;
    }

    public int getIsRegistered() {
        return isRegistered;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setEndExamTime(String endExamTime) {
        this.endExamTime = endExamTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public void setRegisteredCount(int registeredCount) {
        this.registeredCount = registeredCount;
    }

    public void setIsRegistered(int isRegistered) {
        this.isRegistered = isRegistered;
    }
}
