/*
 * Holds one record of sixteen fields: ids, a status, a people count, three time strings, a time
 * limit, two double scores, a name and a star value. Each accessor reads or assigns its field
 * directly. Ints default to 0, doubles to 0.0 and strings to null. The class implements
 * Serializable and has no nested types.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class MoKaoDetailBean implements Serializable {

    private int rid;
    private int paperId;
    private int status;
    private int peopleCount;
    /**
     * The getter getEDirId makes bean introspection report the property EDirId, not eDirId,
     * because the first two letters after get are capitals.
     */
    private int eDirId;
    private int subjectId;
    private int fourColumnId;
    private int fiveColumnId;
    /**
     * The three time values are plain strings. Nothing here parses them or checks that endExamTime
     * falls after examTime.
     */
    private String examTime;
    private String endExamTime;
    /**
     * A plain int; this class attaches no unit or range to it.
     */
    private int timeLimit;
    /**
     * Doubles, so a score like 72.5 keeps its fraction. avgScore is stored as given, not derived
     * from examScore or peopleCount.
     */
    private double examScore;
    private double avgScore;
    private String createTime;
    private String paperName;
    private int paperStar;

    public int getRid() {
        return rid;
    }

    public int getPaperId() {
        return paperId;
    }

    public int getStatus() {
        return status;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public int getEDirId() {
        return eDirId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getFourColumnId() {
        return fourColumnId;
    }

    public int getFiveColumnId() {
        return fiveColumnId;
    }

    public String getExamTime() {
        return examTime;
    }

    public String getEndExamTime() {
        return endExamTime;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public double getExamScore() {
        return examScore;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPaperName() {
        return paperName;
    }

    public int getPaperStar() {
        return paperStar;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public void setEDirId(int eDirId) {
        this.eDirId = eDirId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setFourColumnId(int fourColumnId) {
        this.fourColumnId = fourColumnId;
    }

    public void setFiveColumnId(int fiveColumnId) {
        this.fiveColumnId = fiveColumnId;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public void setEndExamTime(String endExamTime) {
        this.endExamTime = endExamTime;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setExamScore(double examScore) {
        this.examScore = examScore;
    }

    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setPaperStar(int paperStar) {
        this.paperStar = paperStar;
    }
}
