/*
 * Holds one exam and its subjects as read from a reply, with each field named to match its JSON
 * key. SubjectList stays null when the reply leaves it out.
 */
package com.zalronix.physician.bean;

import java.util.List;

public class AskClassClassifyBean {

    private String ExamName;
    private int ExamId;
    private List<SubjectListBean> SubjectList;

    public String getExamName() {
        return ExamName;
    }

    public int getExamId() {
        return ExamId;
    }

    public List<SubjectListBean> getSubjectList() {
        return SubjectList;
    }

    public static class SubjectListBean {

        private String SubjectName;
        private int SubjectId;

        public String getSubjectName() {
            return SubjectName;
        }

        public int getSubjectId() {
            return SubjectId;
        }
    }
}
