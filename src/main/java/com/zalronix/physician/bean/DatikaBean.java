/*
 * Groups a name, an int type and a list of QuestionsBean with two int counters, all mutable
 * through getters and setters. The list arrives through the three-argument constructor or
 * setQuestionList, and either way the caller's reference is kept, not copied.
 */
package com.zalronix.physician.bean;

import java.util.List;

public class DatikaBean {
    /**
     * Package access, so classes in this package can read and write these fields directly,
     * skipping the setters.
     */
    String name;
    int type;
    int ringhtNum;
    int totalNum;

    /**
     * Leaves name and list null and every int at 0.
     */
    public DatikaBean() {

    }

    /**
     * Prints name, type and the list, whose toString prints each element; ringhtNum and totalNum
     * are left out, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "DatikaBean{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", mQuestionList=" + mQuestionList +
                '}';
    }

    /**
     * Leaves ringhtNum and totalNum at 0; they must be set separately.
     */
    public DatikaBean(String name, int type, List<QuestionsBean> questionList) {
        this.name = name;
        this.type = type;
        mQuestionList = questionList;
    }

    List<QuestionsBean> mQuestionList;

    public String getName() {
        return name;
    }

   public int getType() {
        return type;
    }

    public List<QuestionsBean> getQuestionList() {
        return mQuestionList;
    }

    public void setName(String name) {
        this.name = name;
    }

   public void setType(int type) {
        this.type = type;
    }

    public void setQuestionList(List<QuestionsBean> questionList) {
        mQuestionList = questionList;
    }

    public int getRinghtNum() {
        return ringhtNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setRinghtNum(int ringhtNum) {
        this.ringhtNum = ringhtNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
