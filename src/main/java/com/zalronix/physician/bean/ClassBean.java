/*
 * Holds a result made of a next-page flag and two lists, and each element of the typed list is an
 * ApIKeChengAllListBean with its own flat set of fields. Every member is a private field behind a
 * getter that returns it and a setter that assigns it, with no validation, defaults or derived
 * values. Values go in through the setters and come out through the getters unchanged, so whatever
 * fills these objects decides every value a reader sees. Unset int fields read as 0 and unset
 * reference fields read as null.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer holder; unlike its nested class it does not implement Serializable, so only the nested
 * items, not this object, can pass through Java object serialization on their own.
 */
public class ClassBean {

    /**
     * Plain int, so an unset value reads as 0 and cannot be told apart from an explicit 0; what
     * other values mean is decided by the code that fills it.
     */
    private int haveNextPage;
    /**
     * Wildcard element type: readers get each element only as Object and must cast, and the
     * compiler lets nothing but null be added through this reference.
     */
    private List<?> apI_ShiTingKeList;
    /**
     * May be null when never set, so readers should check before iterating to avoid a
     * NullPointerException.
     */
    private List<ApIKeChengAllListBean> apI_KeChengAllList;

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean's state.
     */
    public List<ApIKeChengAllListBean> getApI_KeChengAllList() {
        return apI_KeChengAllList;
    }

    public List<?> getApI_ShiTingKeList() {
        return apI_ShiTingKeList;
    }

    public int getHaveNextPage() {
        return haveNextPage;
    }

    /**
     * Stores the caller's reference as is; later changes to that list show up here, and null is
     * accepted.
     */
    public void setApI_KeChengAllList(List<ApIKeChengAllListBean> ApI_KeChengAllList) {
        this.apI_KeChengAllList = ApI_KeChengAllList;
    }

    public void setApI_ShiTingKeList(List<?> ApI_ShiTingKeList) {
        this.apI_ShiTingKeList = ApI_ShiTingKeList;
    }

    public void setHaveNextPage(int haveNextPage) {
        this.haveNextPage = haveNextPage;
    }

    /**
     * Static nested, so items are created without an outer instance. No serialVersionUID is
     * declared, so the JVM derives one from the class shape; adding, removing or retyping a field
     * changes it, and items serialized before the change fail to load with InvalidClassException.
     */
    public static class ApIKeChengAllListBean implements Serializable {

        private String endTime;
        private int gouMaiCount;
        /**
         * Separate from the outer haveNextPage; setting one never changes the other.
         */
        private int haveNextPage;
        /**
         * Declared as Object, like several fields below: any value type can be stored, and readers
         * must test with instanceof before casting, since a wrong cast throws ClassCastException.
         */
        private Object isGongKaiKe;
        /**
         * Held as a String while the other is-prefixed fields here are int or Object, so compare
         * it with equals rather than ==, and null-check first.
         */
        private String isGouMai;
        private int isType;
        private Object laoShiImgURL;
        private Object liveClaaName;
        private String num;
        /**
         * int here while packagePrice below is a String; comparing the two needs parsing, e.g.
         * Integer.parseInt("98") gives 98, but "98.5" throws NumberFormatException, so
         * Double.parseDouble is needed for fractional text.
         */
        private int originalPrice;
        private int packageId;
        private String packageLaoShi;
        private String packageLaoShiimg;
        private String packageName;
        private int packageOrder;
        private String packagePrice;
        /**
         * Three separate slots named One, Two and Three rather than a list; a fourth needs new
         * fields and accessors, and unused slots stay null. Nothing links them to the teacherImage
         * fields below except naming, so keep both sets in step when changing either.
         */
        private String packageTeacherOne;
        private String packageTeacherThree;
        private String packageTeacherTwo;
        private String packageTypeName;
        private Object serviceType;
        private String startTime;
        private String subjectName;
        private String teacherImageOne;
        private String teacherImageThree;
        private String teacherImageTwo;
        private Object tearchImgUrl;
        private Object userName;
        private Object xueXiJiLu;
        private int yuYuanCount;
        private Object zhiBoLaoShi;
        private int zhiBoStatic;
        private Object zhiBoSubject;
        private Object zhiBoTableId;
        private Object zhiBoType;
        private Object zhiBoUrl;
        private Object domain;
        private Object dianShangUrl;
        private Object code;
        /**
         * Wildcard list like the outer one: elements come back as Object and only null can be
         * added.
         */
        private List<?> apI_KeChengMuLu;
        /**
         * Plain ints placed ahead of the rest; unset reads as 0, as for every int field here.
         */
        private int isYuYue;
        private int isZhiBoHuiFang;
        public int getIsZhiBoHuiFang() {
            return isZhiBoHuiFang;
        }

        public void setIsZhiBoHuiFang(int isZhiBoHuiFang) {
            this.isZhiBoHuiFang = isZhiBoHuiFang;
        }
        public int getIsYuYue() {
            return isYuYue;
        }

        public void setIsYuYue(int isYuYue) {
            this.isYuYue = isYuYue;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getGouMaiCount() {
            return gouMaiCount;
        }

        public int getHaveNextPage() {
            return haveNextPage;
        }

        public Object getIsGongKaiKe() {
            return isGongKaiKe;
        }

        public String getIsGouMai() {
            return isGouMai;
        }

        public int getIsType() {
            return isType;
        }

        public Object getLaoShiImgURL() {
            return laoShiImgURL;
        }

        public Object getLiveClaaName() {
            return liveClaaName;
        }

        public String getNum() {
            return num;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public int getPackageId() {
            return packageId;
        }

        public String getPackageLaoShi() {
            return packageLaoShi;
        }

        public String getPackageLaoShiimg() {
            return packageLaoShiimg;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getPackageOrder() {
            return packageOrder;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public String getPackageTeacherOne() {
            return packageTeacherOne;
        }

        public String getPackageTeacherThree() {
            return packageTeacherThree;
        }

        public String getPackageTeacherTwo() {
            return packageTeacherTwo;
        }

        public String getPackageTypeName() {
            return packageTypeName;
        }

        public Object getServiceType() {
            return serviceType;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getTeacherImageOne() {
            return teacherImageOne;
        }

        public String getTeacherImageThree() {
            return teacherImageThree;
        }

        public String getTeacherImageTwo() {
            return teacherImageTwo;
        }

        public Object getTearchImgUrl() {
            return tearchImgUrl;
        }

        public Object getUserName() {
            return userName;
        }

        public Object getXueXiJiLu() {
            return xueXiJiLu;
        }

        public int getYuYuanCount() {
            return yuYuanCount;
        }

        public Object getZhiBoLaoShi() {
            return zhiBoLaoShi;
        }

        public int getZhiBoStatic() {
            return zhiBoStatic;
        }

        public Object getZhiBoSubject() {
            return zhiBoSubject;
        }

        public Object getZhiBoTableId() {
            return zhiBoTableId;
        }

        public Object getZhiBoType() {
            return zhiBoType;
        }

        public Object getZhiBoUrl() {
            return zhiBoUrl;
        }

        public Object getDomain() {
            return domain;
        }

        public Object getDianShangUrl() {
            return dianShangUrl;
        }

        public Object getCode() {
            return code;
        }

        /**
         * Returns the stored list reference directly, so changes through it affect this item.
         */
        public List<?> getApI_KeChengMuLu() {
            return apI_KeChengMuLu;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGouMaiCount(int gouMaiCount) {
            this.gouMaiCount = gouMaiCount;
        }

        public void setHaveNextPage(int haveNextPage) {
            this.haveNextPage = haveNextPage;
        }

        public void setIsGongKaiKe(Object isGongKaiKe) {
            this.isGongKaiKe = isGongKaiKe;
        }

        public void setIsGouMai(String isGouMai) {
            this.isGouMai = isGouMai;
        }

        public void setIsType(int isType) {
            this.isType = isType;
        }

        public void setLaoShiImgURL(Object laoShiImgURL) {
            this.laoShiImgURL = laoShiImgURL;
        }

        public void setLiveClaaName(Object liveClaaName) {
            this.liveClaaName = liveClaaName;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public void setPackageLaoShi(String packageLaoShi) {
            this.packageLaoShi = packageLaoShi;
        }

        public void setPackageLaoShiimg(String packageLaoShiimg) {
            this.packageLaoShiimg = packageLaoShiimg;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPackageOrder(int packageOrder) {
            this.packageOrder = packageOrder;
        }

        public void setPackagePrice(String packagePrice) {
            this.packagePrice = packagePrice;
        }

        public void setPackageTeacherOne(String packageTeacherOne) {
            this.packageTeacherOne = packageTeacherOne;
        }

        public void setPackageTeacherThree(String packageTeacherThree) {
            this.packageTeacherThree = packageTeacherThree;
        }

        public void setPackageTeacherTwo(String packageTeacherTwo) {
            this.packageTeacherTwo = packageTeacherTwo;
        }

        public void setPackageTypeName(String packageTypeName) {
            this.packageTypeName = packageTypeName;
        }

        public void setServiceType(Object serviceType) {
            this.serviceType = serviceType;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setTeacherImageOne(String teacherImageOne) {
            this.teacherImageOne = teacherImageOne;
        }

        public void setTeacherImageThree(String teacherImageThree) {
            this.teacherImageThree = teacherImageThree;
        }

        public void setTeacherImageTwo(String teacherImageTwo) {
            this.teacherImageTwo = teacherImageTwo;
        }

        public void setTearchImgUrl(Object tearchImgUrl) {
            this.tearchImgUrl = tearchImgUrl;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public void setXueXiJiLu(Object xueXiJiLu) {
            this.xueXiJiLu = xueXiJiLu;
        }

        public void setYuYuanCount(int yuYuanCount) {
            this.yuYuanCount = yuYuanCount;
        }

        public void setZhiBoLaoShi(Object zhiBoLaoShi) {
            this.zhiBoLaoShi = zhiBoLaoShi;
        }

        public void setZhiBoStatic(int zhiBoStatic) {
            this.zhiBoStatic = zhiBoStatic;
        }

        public void setZhiBoSubject(Object zhiBoSubject) {
            this.zhiBoSubject = zhiBoSubject;
        }

        public void setZhiBoTableId(Object zhiBoTableId) {
            this.zhiBoTableId = zhiBoTableId;
        }

        public void setZhiBoType(Object zhiBoType) {
            this.zhiBoType = zhiBoType;
        }

        public void setZhiBoUrl(Object zhiBoUrl) {
            this.zhiBoUrl = zhiBoUrl;
        }

        public void setDomain(Object domain) {
            this.domain = domain;
        }

        public void setDianShangUrl(Object dianShangUrl) {
            this.dianShangUrl = dianShangUrl;
        }

        public void setCode(Object code) {
            this.code = code;
        }

        /**
         * Keeps the given reference without copying; null is accepted.
         */
        public void setApI_KeChengMuLu(List<?> apI_KeChengMuLu) {
            this.apI_KeChengMuLu = apI_KeChengMuLu;
        }
    }
}
