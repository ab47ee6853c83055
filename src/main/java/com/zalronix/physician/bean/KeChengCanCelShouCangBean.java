/*
 * Holds one int shouCangId, read and written through a plain getter and setter pair.
 */
package com.zalronix.physician.bean;

public class KeChengCanCelShouCangBean {

    private int shouCangId;

    public int getShouCangId() {
        return shouCangId;
    }

    public void setShouCangId(int shouCangId) {
        this.shouCangId = shouCangId;
    }
}
