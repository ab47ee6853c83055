/*
 * A subject name with its list of FourColumnListBean entries, each a FourColumnName and a ClassIds
 * string. Unlike most holders in this package, both levels have setters, so callers can build or
 * change instances in code as well as read them.
 */
package com.zalronix.physician.bean;

import java.util.List;

public class MyClassBean {

    private String SubjectName;
    private List<FourColumnListBean> FourColumnList;

    public String getSubjectName() {
        return SubjectName;
    }

    public List<FourColumnListBean> getFourColumnList() {
        return FourColumnList;
    }

    public void setSubjectName(String subjectName) {
        this.SubjectName = subjectName;
    }

    public void setFourColumnList(List<FourColumnListBean> fourColumnList) {
        this.FourColumnList = fourColumnList;
    }

    public static class FourColumnListBean {

        private String FourColumnName;
        /**
         * ClassIds stays a single string; nothing in this class splits it into separate ids.
         */
        private String ClassIds;

        public String getFourColumnName() {
            return FourColumnName;
        }

        public String getClassIds() {
            return ClassIds;
        }

        public void setFourColumnName(String fourColumnName) {
            this.FourColumnName = fourColumnName;
        }

        public void setClassIds(String classIds) {
            this.ClassIds = classIds;
        }
    }
}
