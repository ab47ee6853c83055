/*
 * Carries one OrderString value, which its getter returns as it is.
 */
package com.zalronix.physician.bean;

public class ZYAliPay {

    private String OrderString;

    public String getOrderString() {
        return OrderString;
    }
}
