/*
 * Holds a single MyBean and a list of AllBean entries, each a Serializable record reached only
 * through getters and setters. The two nested classes repeat the same nine fields rather than
 * sharing a type, so a field added to one must be added to the other by hand.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：荣誉排行榜
 */

public class HonorRankBean implements Serializable {

    /**
     * null until set; readers should check before use.
     */
    private MyBean my;
    /**
     * Returned by reference from getAll, so sorting or editing the result changes this bean.
     */
    private List<AllBean> all;

    public List<AllBean> getAll() {
        return all;
    }

    public MyBean getMy() {
        return my;
    }

    public void setAll(List<AllBean> all) {
        this.all = all;
    }

    public void setMy(MyBean my) {
        this.my = my;
    }

    /**
     * Static nested, so entries exist without an outer instance; no serialVersionUID is declared,
     * so field changes break copies serialized earlier.
     */
    public static class AllBean implements Serializable {

        private int userGroupId;
        private String gradeName;
        private String imageUrl;
        private String nickName;
        private int grade;
        private int level;
        private int subGrade;
        /**
         * int here but double in MyBean, so the two getData methods return different types:
         * passing MyBean's value where an int is expected needs a cast that drops the fraction,
         * e.g. (int) 12.7 gives 12.
         */
        private int data;
        /**
         * Stored as given; nothing here checks it against the entry's position in the list.
         */
        private int rank;

        public int getData() {
            return data;
        }

        public int getGrade() {
            return grade;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getLevel() {
            return level;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRank() {
            return rank;
        }

        public int getSubGrade() {
            return subGrade;
        }

        public int getUserGroupId() {
            return userGroupId;
        }

        public void setData(int data) {
            this.data = data;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setSubGrade(int subGrade) {
            this.subGrade = subGrade;
        }

        public void setUserGroupId(int userGroupId) {
            this.userGroupId = userGroupId;
        }
    }

    /**
     * Same fields as AllBean except data, which is a double here.
     */
    public static class MyBean implements Serializable {

        private int userGroupId;
        private String gradeName;
        private String imageUrl;
        private String nickName;
        private int grade;
        private int level;
        private int subGrade;
        /**
         * Allows fractional values such as 12.5 that AllBean's int data cannot hold.
         */
        private double data;
        private int rank;

        public double getData() {
            return data;
        }

        public int getGrade() {
            return grade;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getLevel() {
            return level;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRank() {
            return rank;
        }

        public int getSubGrade() {
            return subGrade;
        }

        public int getUserGroupId() {
            return userGroupId;
        }

        public void setData(double data) {
            this.data = data;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setSubGrade(int subGrade) {
            this.subGrade = subGrade;
        }

        public void setUserGroupId(int userGroupId) {
            this.userGroupId = userGroupId;
        }
    }
}
