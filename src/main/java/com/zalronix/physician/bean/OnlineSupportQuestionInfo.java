/*
 * One question: its content parts, Time, ExamName, an int IsReplay, an int QuestionId, and the
 * asking user's group id, nick name and head image. It and its nested ContentListBean implement
 * Serializable, so a whole question with its content list can be serialized. The list
 * implementation must be serializable too. The three user fields have setters, so callers can fill
 * them in after the rest.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;
import java.util.List;

public class OnlineSupportQuestionInfo implements Serializable {

    private List<ContentListBean> ContentList;
    private String Time;
    private String ExamName;
    private int IsReplay;
    private int QuestionId;
    private String UserGroupId;
    private String UserNickName;
    private String UserHeadImage;

    public List<ContentListBean> getContentList() {
        return ContentList;
    }

    public String getTime() {
        return Time;
    }

    public String getExamName() {
        return ExamName;
    }

    public int getIsReplay() {
        return IsReplay;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public String getUserNickName() {
        return UserNickName;
    }

    public String getUserHeadImage() {
        return UserHeadImage;
    }

    public void setUserGroupId(String UserGroupId) {
        this.UserGroupId = UserGroupId;
    }

    public void setUserNickName(String UserNickName) {
        this.UserNickName = UserNickName;
    }

    public void setUserHeadImage(String UserHeadImage) {
        this.UserHeadImage = UserHeadImage;
    }

    /**
     * Each content part pairs a QType string with its QContent string and can be read only.
     */
    public static class ContentListBean implements Serializable {

        private String QType;
        private String QContent;

        public String getQType() {
            return QType;
        }

        public String getQContent() {
            return QContent;
        }
    }
}
