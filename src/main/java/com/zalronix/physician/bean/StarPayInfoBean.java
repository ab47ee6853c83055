/*
 * Mutable data holder pairing two int fields with an optional nested AddressBean. Like its nested
 * class, it has only getters and setters and does not implement Serializable. Every field keeps
 * its default (0 or null) until a setter runs.
 */
package com.zalronix.physician.bean;

public class StarPayInfoBean {

    /**
     * Null until setAddress runs; nothing links it to ifHasAddress, so read both rather than
     * assuming one implies the other.
     */
    private AddressBean address;
    private int goldNumber;
    private int ifHasAddress;

    public AddressBean getAddress() {
        return address;
    }

    public int getGoldNumber() {
        return goldNumber;
    }

    public int getIfHasAddress() {
        return ifHasAddress;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setGoldNumber(int goldNumber) {
        this.goldNumber = goldNumber;
    }

    public void setIfHasAddress(int ifHasAddress) {
        this.ifHasAddress = ifHasAddress;
    }

    /**
     * Nested record of six fields: strings start as null and ints as 0. It declares no equals or
     * hashCode, so instances compare by identity.
     */
    public static class AddressBean {

        private String address;
        private int isDefault;
        private String mobile;
        private int tableId;
        private int userGroupId;
        private String userName;

        public String getAddress() {
            return address;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public String getMobile() {
            return mobile;
        }

        public int getTableId() {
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

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setTableId(int tableId) {
            this.tableId = tableId;
        }

        public void setUserGroupId(int userGroupId) {
            this.userGroupId = userGroupId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
