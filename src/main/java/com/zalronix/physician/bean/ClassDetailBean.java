/*
 * Holds the detail of one package as a mutable Serializable record: each private field has a
 * getter that returns it and a setter that assigns it, with no checks or computed values. Prices
 * and hours are doubles, flags and counts are ints, and two fields are untyped Object, so readers
 * must know which type was stored.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class layout; any field change
 * makes copies serialized earlier fail to load.
 */
public class ClassDetailBean implements Serializable{

    private String appPayId;
    /**
     * double, so fractional values are allowed; an unset value reads as 0.0.
     */
    private double courseHour;
    private String imageUrl;
    private int isSendJiaoCai;
    private String keChengJieShaoImg;
    private String laoShiImg;
    /**
     * Both prices are binary doubles, so decimal amounts may not add exactly: 0.1 + 0.2 gives
     * 0.30000000000000004; round or use BigDecimal before showing or comparing totals.
     */
    private double originalPrice;
    private int packageId;
    private String packageName;
    private double packagePrice;
    /**
     * Untyped, like taoCanBiaoShu below: check with instanceof before casting or a
     * ClassCastException follows.
     */
    private Object packageType;
    private int renSuiJiShu;
    /**
     * String, so compare with equals and guard against null.
     */
    private String status;
    private Object taoCanBiaoShu;
    private String teacher;
    private int tingShouSuiJiShu;
    /**
     * int flags and counts default to 0 when never set.
     */
    private int yiGouMai;
    private String zengZhiZiLiao;

    public String getAppPayId() {
        return appPayId;
    }

    public double getCourseHour() {
        return courseHour;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsSendJiaoCai() {
        return isSendJiaoCai;
    }

    public String getKeChengJieShaoImg() {
        return keChengJieShaoImg;
    }

    public String getLaoShiImg() {
        return laoShiImg;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public Object getPackageType() {
        return packageType;
    }

    public int getRenSuiJiShu() {
        return renSuiJiShu;
    }

    public String getStatus() {
        return status;
    }

    public Object getTaoCanBiaoShu() {
        return taoCanBiaoShu;
    }

    public String getTeacher() {
        return teacher;
    }

    public int getTingShouSuiJiShu() {
        return tingShouSuiJiShu;
    }

    public int getYiGouMai() {
        return yiGouMai;
    }

    public String getZengZhiZiLiao() {
        return zengZhiZiLiao;
    }

    public void setAppPayId(String appPayId) {
        this.appPayId = appPayId;
    }

    public void setCourseHour(double courseHour) {
        this.courseHour = courseHour;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsSendJiaoCai(int isSendJiaoCai) {
        this.isSendJiaoCai = isSendJiaoCai;
    }

    public void setKeChengJieShaoImg(String keChengJieShaoImg) {
        this.keChengJieShaoImg = keChengJieShaoImg;
    }

    public void setLaoShiImg(String laoShiImg) {
        this.laoShiImg = laoShiImg;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setPackageType(Object packageType) {
        this.packageType = packageType;
    }

    public void setRenSuiJiShu(int renSuiJiShu) {
        this.renSuiJiShu = renSuiJiShu;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaoCanBiaoShu(Object taoCanBiaoShu) {
        this.taoCanBiaoShu = taoCanBiaoShu;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setTingShouSuiJiShu(int tingShouSuiJiShu) {
        this.tingShouSuiJiShu = tingShouSuiJiShu;
    }

    public void setYiGouMai(int yiGouMai) {
        this.yiGouMai = yiGouMai;
    }

    public void setZengZhiZiLiao(String zengZhiZiLiao) {
        this.zengZhiZiLiao = zengZhiZiLiao;
    }
}
