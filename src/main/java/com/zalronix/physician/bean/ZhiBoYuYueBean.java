/*
 * A single int Tag that can be read and also set.
 */
package com.zalronix.physician.bean;

public class ZhiBoYuYueBean {

    private int Tag;

    public int getTag() {
        return Tag;
    }

    public void setTag(int Tag) {
        this.Tag = Tag;
    }
}
