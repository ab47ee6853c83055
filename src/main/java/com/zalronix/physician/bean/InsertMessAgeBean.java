/*
 * Holds a status as both a String and an int, each read and written only by its own getter and
 * setter.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

/**
 * 功能描述：添加地址
 */

public class InsertMessAgeBean implements Serializable {

    /**
     * Stored apart from statusInt; setting one leaves the other unchanged, so nothing keeps them
     * in agreement.
     */
    private String status;
    private int statusInt;

    public String getStatus() {
        return status;
    }

    public int getStatusInt() {
        return statusInt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusInt(int statusInt) {
        this.statusInt = statusInt;
    }
}
