/*
 * Holds a boolean flag and a page number, set in the constructor and then read or changed through
 * plain getters and setters; it implements Serializable.
 */
package com.zalronix.physician.bean.event;

import java.io.Serializable;

public class MyMainActivityEvent implements Serializable {
    private boolean isBar;
    private int page;

    public MyMainActivityEvent(boolean isBar, int page) {
        this.isBar = isBar;
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public boolean isBar() {
        return isBar;
    }

    public void setBar(boolean bar) {
        isBar = bar;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
