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

    public static class FourColumnListBean {

        private String FourColumnName;
        private String ClassIds;

        public String getFourColumnName() {
            return FourColumnName;
        }

        public String getClassIds() {
            return ClassIds;
        }
    }
}
