/*
 * Holds a count and a list of per-paper records, each a plain Serializable record read and written
 * only through getters and setters. count is stored on its own and is never computed from data, so
 * the two can disagree; use data.size() when the number of loaded records matters.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;
import java.util.List;

public class CollectionErrorBean implements Serializable {

    private int count;
    /**
     * May be null when never set; the getter returns this reference itself, so edits through it
     * change the bean.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * errorNmuber : 错题数
         * paperName : 名字
         * rightNmuber : 对题数
         * shitiNumber : 试题数
         * shouCangNumber : 收藏数
         */

        private String dateTime;
        /**
         * Independent ints: nothing here ties the counters together, so a record can hold, say, 8
         * right and 5 error out of 10 questions without complaint.
         */
        private int errorNmuber;
        /**
         * int flag; an unset value reads as 0.
         */
        private int isCompleted;
        private int moShi;
        private int paperId;
        private String paperName;
        private int rightNmuber;
        private int shitiNumber;
        private int shouCangNumber;

        public String getDateTime() {
            return dateTime;
        }

        public int getErrorNmuber() {
            return errorNmuber;
        }

        public int getIsCompleted() {
            return isCompleted;
        }

        public int getMoShi() {
            return moShi;
        }

        public int getPaperId() {
            return paperId;
        }

        public String getPaperName() {
            return paperName;
        }

        public int getRightNmuber() {
            return rightNmuber;
        }

        public int getShitiNumber() {
            return shitiNumber;
        }

        public int getShouCangNumber() {
            return shouCangNumber;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setErrorNmuber(int errorNmuber) {
            this.errorNmuber = errorNmuber;
        }

        public void setIsCompleted(int isCompleted) {
            this.isCompleted = isCompleted;
        }

        public void setMoShi(int moShi) {
            this.moShi = moShi;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public void setRightNmuber(int rightNmuber) {
            this.rightNmuber = rightNmuber;
        }

        public void setShitiNumber(int shitiNumber) {
            this.shitiNumber = shitiNumber;
        }

        public void setShouCangNumber(int shouCangNumber) {
            this.shouCangNumber = shouCangNumber;
        }
    }
}
