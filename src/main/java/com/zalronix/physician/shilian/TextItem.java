/*
 * Serializable holder for a typed piece of content; the type defaults to "text", and content stays
 * null until it is set.
 */
package com.zalronix.physician.shilian;

import java.io.Serializable;

public class TextItem implements Serializable {

    private String type = "text";
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
