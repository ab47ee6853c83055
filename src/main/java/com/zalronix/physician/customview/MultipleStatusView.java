package com.zalronix.physician.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalronix.physician.R;

/**
 * Holds a screen's content and switches between it and an empty view. The children declared in
 * the layout are the content; the empty view is inflated on first use and added on top of them.
 * Every empty layout carries a TextView {@code R.id.empty_view_tv} that callers may fill.
 */
public class MultipleStatusView extends RelativeLayout {

    private View emptyView;
    private int emptyLayoutRes;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the content children and hides the empty view.
     */
    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == emptyView ? GONE : VISIBLE);
        }
    }

    /**
     * Shows the default empty view in place of the content.
     */
    public void showEmpty() {
        showEmpty(R.layout.widget_multiple_status_empty);
    }

    /**
     * Shows the given empty layout in place of the content. A different layout than the one
     * shown before replaces it.
     */
    public void showEmpty(int layoutRes) {
        if (emptyView == null || emptyLayoutRes != layoutRes) {
            if (emptyView != null) {
                removeView(emptyView);
            }
            emptyView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
            emptyLayoutRes = layoutRes;
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == emptyView ? VISIBLE : GONE);
        }
    }
}
