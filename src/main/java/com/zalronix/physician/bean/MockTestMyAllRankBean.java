/*
 * Groups ranking rows into three parts: one Top row, one Current row and a list of Other rows. All
 * three types extend RankRow and add nothing. Each therefore holds the same Rank, ImageUrl,
 * NickName, ExamScore and ExamTime fields. Rank is the only int, and score and time stay strings.
 */
package com.zalronix.physician.bean;

import java.util.List;

public class MockTestMyAllRankBean {

    private TopBean Top;
    private CurrentBean Current;
    private List<OtherBean> Other;

    public TopBean getTop() {
        return Top;
    }

    public CurrentBean getCurrent() {
        return Current;
    }

    public List<OtherBean> getOther() {
        return Other;
    }

    /** One row of the ranking: the top score, the user's own and the others share it. */
    public static class RankRow {

        private int Rank;
        private String ImageUrl;
        private String NickName;
        private String ExamScore;
        private String ExamTime;

        public int getRank() {
            return Rank;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public String getNickName() {
            return NickName;
        }

        public String getExamScore() {
            return ExamScore;
        }

        public String getExamTime() {
            return ExamTime;
        }
    }

    /**
     * Empty subclasses give each part of the ranking its own type while sharing every field of
     * RankRow.
     */
    public static class TopBean extends RankRow {
    }

    public static class CurrentBean extends RankRow {
    }

    public static class OtherBean extends RankRow {
    }
}
