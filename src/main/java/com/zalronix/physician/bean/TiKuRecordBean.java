/*
 * Serializable list result: a count int beside a list of DataBean records, each holding a paper's
 * name and id, a timestamp string and several int counters. Only getters and setters exist.
 * Because count is stored separately from the list, nothing guarantees it equals getData().size().
 */
package com.zalronix.physician.bean;

import java.io.Serializable;
import java.util.List;

public class TiKuRecordBean implements Serializable {

    private int count;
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
         * Kept as the raw string given to setDateTime; no parsing or format check happens here.
         */
        private String dateTime;
        /**
         * The accessors keep the field spelling Nmuber, so callers must use getErrorNmuber and
         * getRightNmuber exactly.
         */
        private int errorNmuber;
        private int isCompleted;
        private int moShi;
        private int paperId;
        private String paperName;
        /**
         * rId pairs with getRId and setRId; under JavaBeans introspection that capitalisation
         * yields the property name RId rather than rId, because its first two letters are
         * uppercase.
         */
        private int rId;
        private int rightNmuber;
        private int shitiNumber;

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

        public int getRId() {
            return rId;
        }

        public int getRightNmuber() {
            return rightNmuber;
        }

        public int getShitiNumber() {
            return shitiNumber;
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

        public void setRId(int rId) {
            this.rId = rId;
        }

        public void setRightNmuber(int rightNmuber) {
            this.rightNmuber = rightNmuber;
        }

        public void setShitiNumber(int shitiNumber) {
            this.shitiNumber = shitiNumber;
        }
    }
}
