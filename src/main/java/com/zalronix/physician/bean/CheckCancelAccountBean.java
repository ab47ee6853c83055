/*
 * Holds only a reply's Code field, which reads 0 when the reply leaves it out.
 */
package com.zalronix.physician.bean;

public class CheckCancelAccountBean {

    private int Code;

    public int getCode() {
        return Code;
    }
}
