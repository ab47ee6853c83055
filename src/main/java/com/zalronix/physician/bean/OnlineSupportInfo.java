/*
 * Holds a list of OnlineSupportQuestionInfo entries with a Tag code and the UserGroupId,
 * UserNickName and UserHeadImage strings. Only Tag can be changed through a setter; all other
 * fields are read-only.
 */
package com.zalronix.physician.bean;

import java.util.List;

public class OnlineSupportInfo {

    private int Tag;
    private List<OnlineSupportQuestionInfo> QuestionList;
    private String UserGroupId;
    private String UserNickName;
    private String UserHeadImage;

    public int getTag() {
        return Tag;
    }

    public List<OnlineSupportQuestionInfo> getQuestionList() {
        return QuestionList;
    }

    public String getUserGroupId() {
        return UserGroupId;
    }

    public String getUserNickName() {
        return UserNickName;
    }

    public String getUserHeadImage() {
        return UserHeadImage;
    }

    public void setTag(int Tag) {
        this.Tag = Tag;
    }
}
