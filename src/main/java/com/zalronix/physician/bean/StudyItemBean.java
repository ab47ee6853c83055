/*
 * Serializable response wrapper: an int code, a message string and a list of DataBean entries,
 * where each DataBean may carry its own list of SubChapterListBean children with the same six
 * fields but no deeper list. Every class in the tree implements Serializable and exposes only
 * getters and setters, so the whole tree can go through Java serialization as long as the concrete
 * lists are serializable. No class computes anything; counts such as yiZuoCount and zongCount are
 * stored as given, with no check relating one to the other.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;
import java.util.List;

public class StudyItemBean implements Serializable {

    /**
     * code and message start as 0 and null; data stays null until setData runs, so callers that
     * iterate it need a null check.
     */
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of data; its fields mirror SubChapterListBean plus the subChapterList child list,
     * which is stored and returned by reference.
     */
    public static class DataBean implements Serializable {

        private int chapterId;
        private String chapterName;
        private int direcoryId;
        private int examId;
        private int yiZuoCount;
        private int zongCount;
        private List<SubChapterListBean> subChapterList;

        public int getChapterId() {
            return chapterId;
        }

        public String getChapterName() {
            return chapterName;
        }

        public int getDirecoryId() {
            return direcoryId;
        }

        public int getExamId() {
            return examId;
        }

        public int getYiZuoCount() {
            return yiZuoCount;
        }

        public int getZongCount() {
            return zongCount;
        }

        public List<SubChapterListBean> getSubChapterList() {
            return subChapterList;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public void setDirecoryId(int direcoryId) {
            this.direcoryId = direcoryId;
        }

        public void setExamId(int examId) {
            this.examId = examId;
        }

        public void setYiZuoCount(int yiZuoCount) {
            this.yiZuoCount = yiZuoCount;
        }

        public void setZongCount(int zongCount) {
            this.zongCount = zongCount;
        }

        public void setSubChapterList(List<SubChapterListBean> subChapterList) {
            this.subChapterList = subChapterList;
        }

        /**
         * Leaf level of the tree: same fields as DataBean but no child list, so nesting stops
         * here.
         */
        public static class SubChapterListBean implements Serializable {

            private int chapterId;
            private String chapterName;
            private int direcoryId;
            private int examId;
            private int yiZuoCount;
            private int zongCount;

            public int getChapterId() {
                return chapterId;
            }

            public String getChapterName() {
                return chapterName;
            }

            public int getDirecoryId() {
                return direcoryId;
            }

            public int getExamId() {
                return examId;
            }

            public int getYiZuoCount() {
                return yiZuoCount;
            }

            public int getZongCount() {
                return zongCount;
            }

            public void setChapterId(int chapterId) {
                this.chapterId = chapterId;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public void setDirecoryId(int direcoryId) {
                this.direcoryId = direcoryId;
            }

            public void setExamId(int examId) {
                this.examId = examId;
            }

            public void setYiZuoCount(int yiZuoCount) {
                this.yiZuoCount = yiZuoCount;
            }

            public void setZongCount(int zongCount) {
                this.zongCount = zongCount;
            }
        }
    }
}
