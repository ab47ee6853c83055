package com.zalronix.physician.listener;

/**
 * Answer of a bottom list picker.
 */
public interface SelectCallback {

    void onCancel();

    /**
     * @param dialogType the type the picker was opened with, so one callback can serve several
     *                   pickers
     */
    void onSelect(String name, String id, int dialogType);
}
