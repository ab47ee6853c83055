/*
 * Response holder with the same String status fields as the collection response, wrapping a list
 * of DataBean records, each of which holds a list of SbjListBean pairs. Only the nested classes
 * implement Serializable. DataBean adds a mutable isSelect flag beside its String fields,
 * reachable both as a public field and through isSelect and setSelect, so code may change it
 * either way. All other values, including counts and scores, are Strings that start as null.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;
import java.util.List;

public class ZYErrorSubject {

    /**
     * Uppercase-first fields use accessors such as getResult, so JavaBeans introspection names the
     * properties result and total_Size.
     */
    private String LikeClass;
    private String Result;
    private String Total_Size;
    private String Message;
    private String errCode;
    private String errMsg;
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getLikeClass() {
        return LikeClass;
    }

    public String getMessage() {
        return Message;
    }

    public String getResult() {
        return Result;
    }

    public String getTotal_Size() {
        return Total_Size;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setLikeClass(String LikeClass) {
        this.LikeClass = LikeClass;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setTotal_Size(String Total_Size) {
        this.Total_Size = Total_Size;
    }

    public static class DataBean implements Serializable {

        private String PaperName;
        private String IsRec;
        /**
         * RId uses getRId and setRId; because its first two letters are uppercase, JavaBeans
         * introspection keeps the property name as RId.
         */
        private String RId;
        private String PaperId;
        private String RecordTime;
        /**
         * ErrorNum and SumScore are Strings, so any arithmetic on them needs parsing first, and
         * the standard parse methods throw on null or non-numeric text.
         */
        private String ErrorNum;
        private String SumScore;
        private String IsBaoCun;
        private List<SbjListBean> SbjList;


        /**
         * Not transient, so Java serialization of a DataBean carries this flag along with the
         * data; it starts false.
         */
        public boolean isSelect;//是否是选中状态

        public String getErrorNum() {
            return ErrorNum;
        }

        public String getIsBaoCun() {
            return IsBaoCun;
        }

        public String getIsRec() {
            return IsRec;
        }

        public String getPaperId() {
            return PaperId;
        }

        public String getPaperName() {
            return PaperName;
        }

        public String getRId() {
            return RId;
        }

        public String getRecordTime() {
            return RecordTime;
        }

        public List<SbjListBean> getSbjList() {
            return SbjList;
        }

        public String getSumScore() {
            return SumScore;
        }


        /**
         * Boolean getter in is-form, which together with setSelect gives the JavaBeans property
         * select, not isSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setErrorNum(String ErrorNum) {
            this.ErrorNum = ErrorNum;
        }

        public void setIsBaoCun(String IsBaoCun) {
            this.IsBaoCun = IsBaoCun;
        }

        public void setIsRec(String IsRec) {
            this.IsRec = IsRec;
        }

        public void setPaperId(String PaperId) {
            this.PaperId = PaperId;
        }

        public void setPaperName(String PaperName) {
            this.PaperName = PaperName;
        }

        public void setRId(String RId) {
            this.RId = RId;
        }

        public void setRecordTime(String RecordTime) {
            this.RecordTime = RecordTime;
        }

        public void setSbjList(List<SbjListBean> SbjList) {
            this.SbjList = SbjList;
        }

        /**
         * The parameter is named select, so the plain assignment reaches the field without this.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSumScore(String SumScore) {
            this.SumScore = SumScore;
        }

        /**
         * Prints PaperName, IsRec, PaperId, RecordTime, SbjList and isSelect; the other String
         * fields do not appear, and a null value prints inside the quotes as the word null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "PaperName='" + PaperName + '\'' +
                    ", IsRec='" + IsRec + '\'' +
                    ", PaperId='" + PaperId + '\'' +
                    ", RecordTime='" + RecordTime + '\'' +
                    ", SbjList=" + SbjList +
                    ", isSelect=" + isSelect +
                    '}';
        }

        /**
         * Leaf record of two Strings, ExamRecordId and SbjId, both null until set; toString prints
         * both.
         */
        public static class SbjListBean implements Serializable {

            private String ExamRecordId;
            private String SbjId;

            public String getExamRecordId() {
                return ExamRecordId;
            }

            public String getSbjId() {
                return SbjId;
            }

            public void setExamRecordId(String ExamRecordId) {
                this.ExamRecordId = ExamRecordId;
            }

            public void setSbjId(String SbjId) {
                this.SbjId = SbjId;
            }

            @Override
            public String toString() {
                return "SbjListBean{" +
                        "ExamRecordId='" + ExamRecordId + '\'' +
                        ", SbjId='" + SbjId + '\'' +
                        '}';
            }
        }
    }
}
