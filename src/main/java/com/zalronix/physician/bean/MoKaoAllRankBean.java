/*
 * Holds one row of display and score values: imageUrl and nickName strings plus paperId,
 * examScore, userGroupId and rank ints. The values are exposed through plain accessors, and the
 * class is Serializable.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class MoKaoAllRankBean implements Serializable {

    private String imageUrl;
    private String nickName;
    private int paperId;
    /**
     * An int here, whereas MoKaoDetailBean keeps examScore as a double, so a fractional score like
     * 87.5 cannot be held in this class.
     */
    private int examScore;
    private int userGroupId;
    /**
     * Stored as supplied; rank is not computed from examScore.
     */
    private int rank;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPaperId() {
        return paperId;
    }

    public int getExamScore() {
        return examScore;
    }

    public int getUserGroupId() {
        return userGroupId;
    }

    public int getRank() {
        return rank;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setExamScore(int examScore) {
        this.examScore = examScore;
    }

    public void setUserGroupId(int userGroupId) {
        this.userGroupId = userGroupId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
