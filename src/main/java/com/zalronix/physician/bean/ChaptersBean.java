/*
 * Holds a chapter with its id, name, subject count and finished count, plus a list of ChildBean
 * sub-chapters. It does not implement Serializable. The nesting stops at two levels because
 * ChildBean has the same four counters but no list of its own.
 */
package com.zalronix.physician.bean;

import java.util.List;

public class ChaptersBean {

    private int finishedCount;
    private int id;
    private String name;
    private int subjectCount;
    /**
     * Stays null until setChild runs, so readers must handle null as well as an empty list.
     */
    private List<ChildBean> child;

    public int getFinishedCount() {
        return finishedCount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSubjectCount() {
        return subjectCount;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setFinishedCount(int finishedCount) {
        this.finishedCount = finishedCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubjectCount(int subjectCount) {
        this.subjectCount = subjectCount;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    /**
     * Static nested type, so instances can be created without an outer ChaptersBean. Each one
     * carries its own finished and subject counts separately from the parent's.
     */
    public static class ChildBean {

        private int finishedCount;
        private int id;
        private String name;
        private int subjectCount;

        public int getFinishedCount() {
            return finishedCount;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSubjectCount() {
            return subjectCount;
        }

        public void setFinishedCount(int finishedCount) {
            this.finishedCount = finishedCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSubjectCount(int subjectCount) {
            this.subjectCount = subjectCount;
        }
    }
}
