/*
 * Carries two Strings, agreeUrl and isAgree, both null until set; isAgree is text rather than a
 * boolean, so callers decide how to read it.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class PrivacyPolicyBean implements Serializable {
    private String agreeUrl;
    private  String isAgree;

    public String getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(String isAgree) {
        this.isAgree = isAgree;
    }

    public String getAgreeUrl() {
        return agreeUrl;
    }

    public void setAgreeUrl(String agreeUrl) {
        this.agreeUrl = agreeUrl;
    }
}
