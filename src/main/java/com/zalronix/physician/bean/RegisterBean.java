/*
 * Carries two strings, authKey and userGroupId, through plain getters and setters. Both start
 * null, are stored exactly as given, and the class is Serializable.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class RegisterBean implements Serializable {
    private String authKey;
    private String userGroupId;

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(String userGroupId) {
        this.userGroupId = userGroupId;
    }
}
