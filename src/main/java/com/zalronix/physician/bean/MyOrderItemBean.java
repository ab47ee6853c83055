/*
 * One order in a list: DirectoryName, OrderId, CreateDate, Cash as a string, an int State and the
 * packages it holds. Each package entry carries only a PackageName.
 */
package com.zalronix.physician.bean;

import java.util.List;

public class MyOrderItemBean {

    private String DirectoryName;
    private String OrderId;
    private String CreateDate;
    private String Cash;
    /**
     * An int code; this class gives its values no meaning.
     */
    private int State;
    private List<packageListBean> PackageList;

    public String getDirectoryName() {
        return DirectoryName;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getCash() {
        return Cash;
    }

    public int getState() {
        return State;
    }

    public List<packageListBean> getPackageList() {
        return PackageList;
    }

    public static class packageListBean {

        private String PackageName;

        public String getPackageName() {
            return PackageName;
        }
    }
}
