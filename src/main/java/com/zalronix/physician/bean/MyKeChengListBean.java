/*
 * Read-only row of ClassTypeName, ClassIds and LessonCount, all kept as strings, even the count.
 */
package com.zalronix.physician.bean;

public class MyKeChengListBean {

    private String ClassTypeName;
    private String ClassIds;
    private String LessonCount;

    public String getClassTypeName() {
        return ClassTypeName;
    }

    public String getClassIds() {
        return ClassIds;
    }

    public String getLessonCount() {
        return LessonCount;
    }
}
