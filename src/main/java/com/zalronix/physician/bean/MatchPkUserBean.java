/*
 * Holds ten fields: pkId, nickName, imageUrl, level1, level2, isRobot, matchWebscoketId, paperId,
 * status and gradName. Each has a getter and setter pair that copies the value straight through,
 * and the class supports Java serialization.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class MatchPkUserBean implements Serializable {

    private int pkId;
    private String nickName;
    private String imageUrl;
    /**
     * level1 and level2 are independent ints; nothing orders or bounds them relative to each
     * other.
     */
    private int level1;
    private int level2;
    /**
     * An int, not a boolean, so callers test it against a number; any int is stored.
     */
    private int isRobot;
    private String matchWebscoketId;
    private int paperId;
    /**
     * Stored as given; no set of allowed status values is enforced here.
     */
    private int status;
    private String gradName;

    public int getPkId() {
        return pkId;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getLevel1() {
        return level1;
    }

    public void setLevel1(int level1) {
        this.level1 = level1;
    }

    public int getLevel2() {
        return level2;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
    }

    public int getIsRobot() {
        return isRobot;
    }

    public void setIsRobot(int isRobot) {
        this.isRobot = isRobot;
    }

    public String getMatchWebscoketId() {
        return matchWebscoketId;
    }

    public void setMatchWebscoketId(String matchWebscoketId) {
        this.matchWebscoketId = matchWebscoketId;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGradName() {
        return gradName;
    }

    public void setGradName(String gradName) {
        this.gradName = gradName;
    }

}
