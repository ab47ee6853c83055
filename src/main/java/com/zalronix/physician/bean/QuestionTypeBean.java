/*
 * A Label and an Id, both strings, readable through getters only.
 */
package com.zalronix.physician.bean;

public class QuestionTypeBean {

    private String Label;
    private String Id;

    public String getLabel() {
        return Label;
    }

    public String getId() {
        return Id;
    }
}
