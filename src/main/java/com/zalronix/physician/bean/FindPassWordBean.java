/*
 * Holds a mobile number and a password as two mutable strings, with no checks on format or length
 * and null until a setter is called.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class FindPassWordBean implements Serializable {

    private String mobile; //手机号
    private String passWord; // 密码

    public String getMobile() {
        return mobile;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

}
