/*
 * Plain mutable data holder: scalar fields plus a list of nested day entries, each reached only
 * through a matching getter and setter with no checks or derived values. Keeping the list and the
 * counters consistent is up to whoever fills the object.
 */
package com.zalronix.physician.bean;

import java.util.List;

/**
 * 签到实体
 */
public class StarMainInfo {

    private int goldSum;
    private String hintName;
    private int signInDay;
    private int toDayIsSignIn;
    /**
     * Stored and returned by reference, not copied, and null until setDayList runs.
     */
    private List<DayListBean> dayList;

    public List<DayListBean> getDayList() {
        return dayList;
    }

    public int getGoldSum() {
        return goldSum;
    }

    public String getHintName() {
        return hintName;
    }

    public int getSignInDay() {
        return signInDay;
    }

    public int getToDayIsSignIn() {
        return toDayIsSignIn;
    }

    public void setDayList(List<DayListBean> dayList) {
        this.dayList = dayList;
    }

    public void setGoldSum(int goldSum) {
        this.goldSum = goldSum;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public void setSignInDay(int signInDay) {
        this.signInDay = signInDay;
    }

    public void setToDayIsSignIn(int toDayIsSignIn) {
        this.toDayIsSignIn = toDayIsSignIn;
    }

    /**
     * One dayList entry of three ints, each 0 until set.
     */
    public static class DayListBean {

        private int day;
        private int isAddTen;
        private int isSignIn;

        public int getDay() {
            return day;
        }

        public int getIsAddTen() {
            return isAddTen;
        }

        public int getIsSignIn() {
            return isSignIn;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setIsAddTen(int isAddTen) {
            this.isAddTen = isAddTen;
        }

        public void setIsSignIn(int isSignIn) {
            this.isSignIn = isSignIn;
        }
    }
}
