/*
 * One ranking entry: an int Rank plus NickName, ExamScore and ImageUrl, with the score held as a
 * string.
 */
package com.zalronix.physician.bean;

public class MockTestMyRankBean {

    private int Rank;
    private String NickName;
    private String ExamScore;
    private String ImageUrl;

    public int getRank() {
        return Rank;
    }

    public String getNickName() {
        return NickName;
    }

    public String getExamScore() {
        return ExamScore;
    }

    public String getImageUrl() {
        return ImageUrl;
    }
}
