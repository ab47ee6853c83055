package com.zalronix.physician.customview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager whose scrolling can be turned off, for a list laid out inside
 * another scrolling parent.
 */
public class ZYScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public ZYScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
