/*
 * Serializable entry pairing an exam's id and name with days and reason text, all kept as Strings.
 * An isChecked flag marks whether the entry is selected.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class BackTimeBean implements Serializable {

    private String days;
    private String examId;
    private String examName;
    private String reason;
    /**
     * Defaults to false and is changed only through setChecked.
     */
    private boolean isChecked;

    public String getDays() {
        return days;
    }

    public String getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public String getReason() {
        return reason;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
