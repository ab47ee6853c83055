/*
 * Wraps one String, jiaoYanMa, null until set; the field is public, so the accessors are optional.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class PhoneCodeBean implements Serializable {

    public String jiaoYanMa;

    public String getJiaoYanMa() {
        return jiaoYanMa;
    }

    public void setJiaoYanMa(String jiaoYanMa) {
        this.jiaoYanMa = jiaoYanMa;
    }
}
