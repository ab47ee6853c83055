package com.zalronix.physician.bean;

/**
 * One row of a bottom list picker: the text shown and the id reported when it is picked.
 */
public class ZYDialogBottomBean {

    private final String name;
    private final String id;

    public ZYDialogBottomBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
