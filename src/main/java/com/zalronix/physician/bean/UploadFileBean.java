/*
 * Holds one Url string, which is read through its getter only.
 */
package com.zalronix.physician.bean;

public class UploadFileBean {

    private String Url;

    public String getUrl() {
        return Url;
    }
}
