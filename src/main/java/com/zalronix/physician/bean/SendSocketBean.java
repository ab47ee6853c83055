/*
 * Holds a single Status value, kept as a string, not an int.
 */
package com.zalronix.physician.bean;

public class SendSocketBean {

    private String Status;

    public String getStatus() {
        return Status;
    }
}
