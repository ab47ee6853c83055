/*
 * Serializable holder of eight String fields, each with a plain getter and setter and no
 * validation; every field is null until set.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    private String nickName;
    private String sex;
    /**
     * headImageUrl is stored as given, with no format check.
     */
    private String headImageUrl;
    /**
     * mobile is a String, so leading zeros or a plus sign survive exactly as written.
     */
    private String mobile;
    /**
     * workNianXian and xueLi each have a separate Id string beside them. No code here keeps a pair
     * matched, so setting one leaves the other unchanged.
     */
    private String workNianXian;
    private String workNianXianId;
    private String xueLi;
    private String xueLiId;

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWorkNianXian() {
        return workNianXian;
    }

    public String getWorkNianXianId() {
        return workNianXianId;
    }

    public String getXueLi() {
        return xueLi;
    }

    public String getXueLiId() {
        return xueLiId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWorkNianXian(String workNianXian) {
        this.workNianXian = workNianXian;
    }

    public void setWorkNianXianId(String workNianXianId) {
        this.workNianXianId = workNianXianId;
    }

    public void setXueLi(String xueLi) {
        this.xueLi = xueLi;
    }

    public void setXueLiId(String xueLiId) {
        this.xueLiId = xueLiId;
    }
}
