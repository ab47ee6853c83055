/*
 * Callback receiving a selection string for a view index and two question indices.
 */
package com.zalronix.physician.tiku.dati.subject;

public interface  OptionSelectListener {
    void onOptionSelected(int viewIndex, int ques_Parent_position, int ques_index, String select);
}
