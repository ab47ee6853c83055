/*
 * Response holder whose top level keeps status and size fields as Strings beside a list of
 * DataBean papers, each carrying its own list of SbjIdListBean ids. The outer class does not
 * implement Serializable while both nested classes do, so only the nested records can go through
 * Java serialization on their own. All values, including counts and ids, are Strings, so callers
 * parse them; every field starts as null.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;
import java.util.List;

public class ZYCollectionDetails {

    /**
     * Field names start with an uppercase letter, but the accessors follow normal JavaBeans form
     * such as getLikeClass. Introspection therefore sees the property likeClass, not the field
     * name LikeClass.
     */
    private String LikeClass;
    private String Result;
    /**
     * Total_Size is a String, so nothing ensures it matches the number of entries in Data.
     */
    private String Total_Size;
    private String Message;
    private String errCode;
    private String errMsg;
    /**
     * Null until setData runs; stored and returned by reference.
     */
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

    /**
     * Paper record inside Data; all eight fields are Strings or a String list and start as null.
     */
    public static class DataBean implements Serializable {

        private String PaperName;
        private String IsRec;
        private String PaperId;
        private String PaperType;
        private String EdirId;
        private String ShouCangTime;
        private String ShouCangCount;
        /**
         * Stored by reference like the outer list, and printed by toString through each
         * SbjIdListBean's own toString.
         */
        private List<SbjIdListBean> SbjIdList;

        public String getEdirId() {
            return EdirId;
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

        public String getPaperType() {
            return PaperType;
        }

        public List<SbjIdListBean> getSbjIdList() {
            return SbjIdList;
        }

        public String getShouCangCount() {
            return ShouCangCount;
        }

        public String getShouCangTime() {
            return ShouCangTime;
        }

        public void setEdirId(String EdirId) {
            this.EdirId = EdirId;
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

        public void setPaperType(String PaperType) {
            this.PaperType = PaperType;
        }

        public void setSbjIdList(List<SbjIdListBean> SbjIdList) {
            this.SbjIdList = SbjIdList;
        }

        public void setShouCangCount(String ShouCangCount) {
            this.ShouCangCount = ShouCangCount;
        }

        public void setShouCangTime(String ShouCangTime) {
            this.ShouCangTime = ShouCangTime;
        }

        /**
         * Prints seven of the eight fields; ShouCangCount is not among them, so it is absent from
         * any text built from this string. A null field prints inside the quotes as the word null,
         * e.g. PaperName='null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "PaperName='" + PaperName + '\'' +
                    ", PaperId='" + PaperId + '\'' +
                    ", PaperType='" + PaperType + '\'' +
                    ", EdirId='" + EdirId + '\'' +
                    ", IsRec='" + IsRec + '\'' +
                    ", ShouCangTime='" + ShouCangTime + '\'' +
                    ", SbjIdList=" + SbjIdList +
                    '}';
        }

        /**
         * Leaf record holding a single SbjId string.
         */
        public static class SbjIdListBean implements Serializable {

            private String SbjId;

            public String getSbjId() {
                return SbjId;
            }

            public void setSbjId(String SbjId) {
                this.SbjId = SbjId;
            }

            @Override
            public String toString() {
                return "SbjIdListBean{" +
                        "SbjId='" + SbjId + '\'' +
                        '}';
            }
        }
    }
}
