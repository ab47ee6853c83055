/*
 * Serializable holder for a single int, shouCangId, which reads 0 until its setter runs.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class TiMuShouCangBean implements Serializable {

    private int shouCangId;

    public int getShouCangId() {
        return shouCangId;
    }

    public void setShouCangId(int shouCangId) {
        this.shouCangId = shouCangId;
    }
}
