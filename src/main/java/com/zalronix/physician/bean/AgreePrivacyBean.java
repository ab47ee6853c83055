/*
 * Serializable holder for a single isAgree value, stored as text rather than a boolean.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class AgreePrivacyBean  implements Serializable {

    private String isAgree;

    public String getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(String isAgree) {
        this.isAgree = isAgree;
    }
}
