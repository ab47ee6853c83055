/*
 * Holds one PaperId as a string, unlike the int PaperId of MoNiDetailBean.
 */
package com.zalronix.physician.bean;

public class ZuJuanBean {

    private String PaperId;

    public String getPaperId() {
        return PaperId;
    }
}
