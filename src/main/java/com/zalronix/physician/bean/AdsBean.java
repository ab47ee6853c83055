package com.zalronix.physician.bean;

import java.io.Serializable;

/**
 * Holds the data for one ad item as a serializable set of getter and setter pairs. Every field is
 * text except orderId, which is an int and therefore defaults to 0 when it is never set. Nothing
 * here validates or links the fields: adType, newSrc and targetId are only stored, and any meaning
 * they have comes from the code that reads them.
 */
public class AdsBean implements Serializable {

    private String adType;
    private String newImage;
    private String newSrc;
    private String newTitle;
    private int orderId;
    /**
     * The identifiers tableId and targetId are Strings here, while other beans in this package
     * store tableId as an int.
     */
    private String tableId;
    private String targetId;

    public String getAdType() {
        return adType;
    }

    public String getNewImage() {
        return newImage;
    }

    public String getNewSrc() {
        return newSrc;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getTableId() {
        return tableId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setNewImage(String newImage) {
        this.newImage = newImage;
    }

    public void setNewSrc(String newSrc) {
        this.newSrc = newSrc;
    }

    public void setNewTitle(String newTitle) {
        this.newTitle = newTitle;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
