/*
 * A Tag code plus a list of reply entries. Only Tag has a setter, so callers may change it after
 * the object is filled.
 */
package com.zalronix.physician.bean;

import java.util.List;

public class OnlineQuestionDetailInfo {

    private int Tag;
    private List<OnlineSupportQuestionInfo> ReplyList;

    public int getTag() {
        return Tag;
    }

    public List<OnlineSupportQuestionInfo> getReplyList() {
        return ReplyList;
    }

    public void setTag(int Tag) {
        this.Tag = Tag;
    }
}
