/*
 * Carries one page of items: paging counters plus a list of RowsBean entries, each holding ids,
 * names, several path strings and playback figures. Every getter returns its field and every
 * setter assigns it directly, with no checks or copying, so callers see exactly what was last set.
 * Ints start at 0 and Strings and the list start at null until set. Both classes implement
 * Serializable, so a whole page and its rows can go through Java serialization as long as the list
 * implementation is serializable too.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;
import java.util.List;

//下载课程
public class KeChengDownloadBean implements Serializable {

    /**
     * The counters are independent: nothing ties pageIndex to totalPage, so pageIndex 5 with
     * totalPage 3 is stored exactly as given.
     */
    private int totalPage;
    private int pageIndex;
    /**
     * Kept as an int, not a boolean, so callers compare it against a number; any int value is
     * accepted.
     */
    private int haveNextPage;
    /**
     * Null until setRows is called; the setter keeps the caller's list reference rather than a
     * copy, so later changes to that list show through getRows.
     */
    private List<RowsBean> rows;

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getHaveNextPage() {
        return haveNextPage;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setHaveNextPage(int haveNextPage) {
        this.haveNextPage = haveNextPage;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One row of the page. It is static, so it can be created without an outer instance, and
     * Serializable, so rows are written along with the outer object.
     */
    public static class RowsBean implements Serializable {

        private int classId;
        private String classType;
        private String lessonName;
        private int lessonId;
        private String examName;
        private int examId;
        private String subjectName;
        private int subjectId;
        private String fourColumnName;
        private int fourColumnId;
        /**
         * The four path strings are stored side by side; none is derived from another, and any of
         * them may be null if never set.
         */
        private String midPath;
        private String twoPath;
        private String highPath;
        private String onePointHalfPath;
        /**
         * The field name starts with a capital, while getCloseDown/setCloseDown give the bean
         * property closeDown, so mapping by field name and mapping by accessor name see different
         * keys.
         */
        private int CloseDown;
        /**
         * A double, unlike the int fields around it, so a fractional value such as 0.75 is kept as
         * set; no range is enforced.
         */
        private double guanKanRate;
        /**
         * zongShiChang and playPosition are separate ints with no relation checked, so
         * playPosition can exceed zongShiChang if it is set that way.
         */
        private int zongShiChang;
        private int playPosition;
        /**
         * Same capital-letter split as CloseDown: the field is IsAllow, but the accessor-derived
         * bean property is isAllow.
         */
        private int IsAllow;
        /**
         * An int flag; any int value is stored, and nothing limits it to two states.
         */
        private int isShouCang;
        private String classTypeName;
        private String tsTopUrl;

        public int getClassId() {
            return classId;
        }

        public String getClassType() {
            return classType;
        }

        public String getLessonName() {
            return lessonName;
        }

        public int getLessonId() {
            return lessonId;
        }

        public String getExamName() {
            return examName;
        }

        public int getExamId() {
            return examId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public String getFourColumnName() {
            return fourColumnName;
        }

        public int getFourColumnId() {
            return fourColumnId;
        }

        public String getMidPath() {
            return midPath;
        }

        public String getTwoPath() {
            return twoPath;
        }

        public String getHighPath() {
            return highPath;
        }

        public String getOnePointHalfPath() {
            return onePointHalfPath;
        }

        public int getCloseDown() {
            return CloseDown;
        }

        public double getGuanKanRate() {
            return guanKanRate;
        }

        public int getZongShiChang() {
            return zongShiChang;
        }

        public int getPlayPosition() {
            return playPosition;
        }

        public int getIsAllow() {
            return IsAllow;
        }

        public int getIsShouCang() {
            return isShouCang;
        }

        public String getClassTypeName() {
            return classTypeName;
        }

        public String getTsTopUrl() {
            return tsTopUrl;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public void setClassType(String classType) {
            this.classType = classType;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public void setLessonId(int lessonId) {
            this.lessonId = lessonId;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public void setExamId(int examId) {
            this.examId = examId;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public void setFourColumnName(String fourColumnName) {
            this.fourColumnName = fourColumnName;
        }

        public void setFourColumnId(int fourColumnId) {
            this.fourColumnId = fourColumnId;
        }

        public void setMidPath(String midPath) {
            this.midPath = midPath;
        }

        public void setTwoPath(String twoPath) {
            this.twoPath = twoPath;
        }

        public void setHighPath(String highPath) {
            this.highPath = highPath;
        }

        public void setOnePointHalfPath(String onePointHalfPath) {
            this.onePointHalfPath = onePointHalfPath;
        }

        /**
         * The parameter has the same name as the field, so this. is required; without it the
         * parameter would be assigned to itself and the field would stay unchanged.
         */
        public void setCloseDown(int CloseDown) {
            this.CloseDown = CloseDown;
        }

        public void setGuanKanRate(double guanKanRate) {
            this.guanKanRate = guanKanRate;
        }

        public void setZongShiChang(int zongShiChang) {
            this.zongShiChang = zongShiChang;
        }

        public void setPlayPosition(int playPosition) {
            this.playPosition = playPosition;
        }

        /**
         * Same shadowing as setCloseDown: this.IsAllow is what reaches the field.
         */
        public void setIsAllow(int IsAllow) {
            this.IsAllow = IsAllow;
        }

        public void setIsShouCang(int isShouCang) {
            this.isShouCang = isShouCang;
        }

        public void setClassTypeName(String classTypeName) {
            this.classTypeName = classTypeName;
        }

        public void setTsTopUrl(String tsTopUrl) {
            this.tsTopUrl = tsTopUrl;
        }
    }
}
