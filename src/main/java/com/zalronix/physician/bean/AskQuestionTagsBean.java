/*
 * Serializable tag holding an id and a label, plus a mutable isCheck flag for selection state.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class AskQuestionTagsBean implements Serializable {

    private int id;
    private String label;
    /**
     * Defaults to false, and the accessors follow the isX and setX boolean naming pattern.
     */
    private boolean isCheck ;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
