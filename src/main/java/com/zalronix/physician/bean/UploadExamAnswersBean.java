/*
 * Serializable result holder of scores, timing and counts. Every field is set and read through its
 * own accessor and nothing is derived, so accuracy and avgScore are stored as supplied rather than
 * computed from myScore, sumScore or questionCount.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class UploadExamAnswersBean implements Serializable {

    private int examRecordId;
    private double myScore;
    private double sumScore;
    /**
     * passScore is an int while myScore and sumScore are doubles, so comparing them widens
     * passScore to double, e.g. 60 becomes 60.0 against 59.5.
     */
    private int passScore;
    private double accuracy;
    private double avgScore;
    /**
     * postTime is an unparsed string, whereas takeTime is a double whose unit is not fixed here.
     */
    private String postTime;
    private double takeTime;
    private int questionCount;

    public double getAccuracy() {
        return accuracy;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public int getExamRecordId() {
        return examRecordId;
    }

    public double getMyScore() {
        return myScore;
    }

    public int getPassScore() {
        return passScore;
    }

    public String getPostTime() {
        return postTime;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public double getSumScore() {
        return sumScore;
    }

    public double getTakeTime() {
        return takeTime;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }

    public void setExamRecordId(int examRecordId) {
        this.examRecordId = examRecordId;
    }

    public void setMyScore(double myScore) {
        this.myScore = myScore;
    }

    public void setPassScore(int passScore) {
        this.passScore = passScore;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setSumScore(double sumScore) {
        this.sumScore = sumScore;
    }

    public void setTakeTime(double takeTime) {
        this.takeTime = takeTime;
    }
}
