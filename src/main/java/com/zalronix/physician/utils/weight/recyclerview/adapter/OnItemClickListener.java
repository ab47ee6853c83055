package com.zalronix.physician.utils.weight.recyclerview.adapter;

/**
 * Reports a tap on a row of a {@link CommonAdapter}: the row's item and its position.
 */
public interface OnItemClickListener {
    void onItemClick(Object item, int position);
}
