/*
 * Holds an auth key, profile strings, several groups of site protocol/value strings, counters and
 * three lists, plus a nested ClassNameListBean of exam id and name pairs. Every getter returns its
 * field and every setter assigns it, with no validation or copying. Both classes implement
 * Serializable, so the whole object can be written with Java serialization as long as the list
 * implementations and their elements are serializable too.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;
import java.util.List;

public class LoginBean implements Serializable {

    /**
     * Every field starts with a capital letter while the accessors follow getX/setX. Bean
     * introspection therefore reports authKey from getAuthKey, which differs in case from the
     * field AuthKey.
     */
    private String AuthKey;
    private String NickName;
    private int UserGroupId;
    private String UserTableId;
    /**
     * IsAgree and CloseDown are Strings here, while the CloseDown in KeChengDownloadBean.RowsBean
     * is an int. Compare these values as text, for example with equals, not with ==.
     */
    private String IsAgree;
    private String CloseDown;
    /**
     * Download and play settings come as parallel Protocol/Value/PCDN string groups. This class
     * does not combine them, so combining is left to callers.
     */
    private String SiteDownProtocol;
    private String SiteDownValue;
    private String SiteDownTypeValue;
    private String SiteDownPCDN;
    private String SiteBoFangProtocol;
    private String SiteBoFangValue;
    private String SiteBoFangPCDN;
    /**
     * Flags in this class mix types: LoginCount and IsUpdateTel are ints, while IsGetYouHuiQuan is
     * a String.
     */
    private int LoginCount;
    private int IsUpdateTel;
    private String IsGetYouHuiQuan;
    private String SiteTypeValue;
    private String HeadImageUrl;
    /**
     * The elements are boxed Integers, so a null element throws NullPointerException when unboxed
     * to int.
     */
    private List<Integer> ExpireClass;
    /**
     * Has a wildcard element type: reads give Object-typed elements that callers must cast, and
     * the setter accepts a list of any element type.
     */
    private List<?> ClassExamList;
    /**
     * Null until set; the setter keeps the passed list reference.
     */
    private List<ClassNameListBean> ClassNameList;

    public String getAuthKey() {
        return AuthKey;
    }

    public String getNickName() {
        return NickName;
    }

    public int getUserGroupId() {
        return UserGroupId;
    }

    public String getUserTableId() {
        return UserTableId;
    }

    public String getIsAgree() {
        return IsAgree;
    }

    public String getCloseDown() {
        return CloseDown;
    }

    public String getSiteDownProtocol() {
        return SiteDownProtocol;
    }

    public String getSiteDownValue() {
        return SiteDownValue;
    }

    public String getSiteDownTypeValue() {
        return SiteDownTypeValue;
    }

    public String getSiteDownPCDN() {
        return SiteDownPCDN;
    }

    public String getSiteBoFangProtocol() {
        return SiteBoFangProtocol;
    }

    public String getSiteBoFangValue() {
        return SiteBoFangValue;
    }

    public String getSiteBoFangPCDN() {
        return SiteBoFangPCDN;
    }

    public int getLoginCount() {
        return LoginCount;
    }

    public int getIsUpdateTel() {
        return IsUpdateTel;
    }

    public String getIsGetYouHuiQuan() {
        return IsGetYouHuiQuan;
    }

    public String getSiteTypeValue() {
        return SiteTypeValue;
    }

    public String getHeadImageUrl() {
        return HeadImageUrl;
    }

    public List<Integer> getExpireClass() {
        return ExpireClass;
    }

    public List<?> getClassExamList() {
        return ClassExamList;
    }

    public List<ClassNameListBean> getClassNameList() {
        return ClassNameList;
    }

    /**
     * Each setter's parameter reuses its field's name, so this. is what reaches the field; without
     * it the assignment would change nothing.
     */
    public void setAuthKey(String AuthKey) {
        this.AuthKey = AuthKey;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setUserGroupId(int UserGroupId) {
        this.UserGroupId = UserGroupId;
    }

    public void setUserTableId(String UserTableId) {
        this.UserTableId = UserTableId;
    }

    public void setIsAgree(String IsAgree) {
        this.IsAgree = IsAgree;
    }

    public void setCloseDown(String CloseDown) {
        this.CloseDown = CloseDown;
    }

    public void setSiteDownProtocol(String SiteDownProtocol) {
        this.SiteDownProtocol = SiteDownProtocol;
    }

    public void setSiteDownValue(String SiteDownValue) {
        this.SiteDownValue = SiteDownValue;
    }

    public void setSiteDownTypeValue(String SiteDownTypeValue) {
        this.SiteDownTypeValue = SiteDownTypeValue;
    }

    public void setSiteDownPCDN(String SiteDownPCDN) {
        this.SiteDownPCDN = SiteDownPCDN;
    }

    public void setSiteBoFangProtocol(String SiteBoFangProtocol) {
        this.SiteBoFangProtocol = SiteBoFangProtocol;
    }

    public void setSiteBoFangValue(String SiteBoFangValue) {
        this.SiteBoFangValue = SiteBoFangValue;
    }

    public void setSiteBoFangPCDN(String SiteBoFangPCDN) {
        this.SiteBoFangPCDN = SiteBoFangPCDN;
    }

    public void setLoginCount(int LoginCount) {
        this.LoginCount = LoginCount;
    }

    public void setIsUpdateTel(int IsUpdateTel) {
        this.IsUpdateTel = IsUpdateTel;
    }

    public void setIsGetYouHuiQuan(String IsGetYouHuiQuan) {
        this.IsGetYouHuiQuan = IsGetYouHuiQuan;
    }

    public void setSiteTypeValue(String SiteTypeValue) {
        this.SiteTypeValue = SiteTypeValue;
    }

    public void setHeadImageUrl(String HeadImageUrl) {
        this.HeadImageUrl = HeadImageUrl;
    }

    public void setExpireClass(List<Integer> ExpireClass) {
        this.ExpireClass = ExpireClass;
    }

    public void setClassExamList(List<?> ClassExamList) {
        this.ClassExamList = ClassExamList;
    }

    public void setClassNameList(List<ClassNameListBean> ClassNameList) {
        this.ClassNameList = ClassNameList;
    }

    /**
     * A static, Serializable exam id and name pair, so it is serialized together with the outer
     * object's ClassNameList.
     */
    public static class ClassNameListBean implements Serializable {

        private int ExamId;
        private String ExamName;

        public int getExamId() {
            return ExamId;
        }

        public String getExamName() {
            return ExamName;
        }

        public void setExamId(int ExamId) {
            this.ExamId = ExamId;
        }

        public void setExamName(String ExamName) {
            this.ExamName = ExamName;
        }
    }
}
