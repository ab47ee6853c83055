/*
 * Holds one address entry as plain getter and setter pairs. Unlike most beans here it does not
 * implement Serializable, so it cannot go through Java serialization, for example as a
 * Serializable extra. Every field starts as null or 0 until a setter runs.
 */
package com.zalronix.physician.bean;

public class AddressListBean {

    private String address;
    /**
     * Kept as a String rather than a boolean, so callers compare text values to decide whether the
     * entry is the default.
     */
    private String isDefault;
    private String mobile;
    private String tableId;
    private int userGroupId;
    private String userName;

    public String getAddress() {
        return address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTableId() {
        return tableId;
    }

    public int getUserGroupId() {
        return userGroupId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public void setUserGroupId(int userGroupId) {
        this.userGroupId = userGroupId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
