/*
 * Models an entry with its own paper fields plus a nested list of ChildBean entries, each holding
 * ids, progress counts, time values and a star value. Accessors pass values straight through, with
 * no validation and no copying of the list. Neither class implements Serializable, so writing an
 * instance with ObjectOutputStream throws NotSerializableException.
 */
package com.zalronix.physician.bean;

import java.util.List;

public class LiNianZhenTiBean {

    /**
     * paperId and paperStar also exist in ChildBean. The outer and inner values are separate
     * fields, and nothing keeps them in step.
     */
    private int paperId;
    private String paperName;
    /**
     * unLockCount and isLock are plain ints. No check links them to each other or to the size of
     * papers.
     */
    private int unLockCount;
    private int isLock;
    private int paperStar;
    /**
     * Null until setPapers is called; the list reference is kept as passed.
     */
    private List<ChildBean> papers;

    public int getPaperId() {
        return paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public int getUnLockCount() {
        return unLockCount;
    }

    public int getIsLock() {
        return isLock;
    }

    public int getPaperStar() {
        return paperStar;
    }

    public List<ChildBean> getPapers() {
        return papers;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setUnLockCount(int unLockCount) {
        this.unLockCount = unLockCount;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public void setPaperStar(int paperStar) {
        this.paperStar = paperStar;
    }

    public void setPapers(List<ChildBean> papers) {
        this.papers = papers;
    }

    /**
     * A static nested class, so entries can be built without an outer LiNianZhenTiBean.
     */
    public static class ChildBean {

        private int paperId;
        private String paperName;
        private int status;
        /**
         * sbjDoneCount is not bounded by sbjAllCount. For example, 12 done of 10 is stored as
         * given, so a done/all ratio computed from these fields can exceed 1.
         */
        private int sbjAllCount;
        private int sbjDoneCount;
        /**
         * Because the getter is named getEDirId, standard bean introspection keeps the property
         * name as EDirId, since its first two letters are capitals, not eDirId as the field is
         * spelled.
         */
        private int eDirId;
        private int subjectId;
        private int fourColumnId;
        /**
         * Kept as a raw string; no parsing or format check happens here.
         */
        private String endExamTime;
        private int rid;
        private int timeLimit;
        private int paperStar;

        public int getPaperId() {
            return paperId;
        }

        public String getPaperName() {
            return paperName;
        }

        public int getStatus() {
            return status;
        }

        public int getSbjAllCount() {
            return sbjAllCount;
        }

        public int getSbjDoneCount() {
            return sbjDoneCount;
        }

        public int getEDirId() {
            return eDirId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public int getFourColumnId() {
            return fourColumnId;
        }

        public String getEndExamTime() {
            return endExamTime;
        }

        public int getRid() {
            return rid;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public int getPaperStar() {
            return paperStar;
        }

        public int getFiveColumnId() {
            return fiveColumnId;
        }

        /**
         * Declared after its getter. Field order in a class body doesn't affect access, and this
         * field starts at 0 like the other ints.
         */
        private int fiveColumnId;

        public void setFiveColumnId(int fiveColumnId) {
            this.fiveColumnId = fiveColumnId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSbjAllCount(int sbjAllCount) {
            this.sbjAllCount = sbjAllCount;
        }

        public void setSbjDoneCount(int sbjDoneCount) {
            this.sbjDoneCount = sbjDoneCount;
        }

        public void setEDirId(int eDirId) {
            this.eDirId = eDirId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public void setFourColumnId(int fourColumnId) {
            this.fourColumnId = fourColumnId;
        }

        public void setEndExamTime(String endExamTime) {
            this.endExamTime = endExamTime;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public void setTimeLimit(int timeLimit) {
            this.timeLimit = timeLimit;
        }

        public void setPaperStar(int paperStar) {
            this.paperStar = paperStar;
        }
    }
}
