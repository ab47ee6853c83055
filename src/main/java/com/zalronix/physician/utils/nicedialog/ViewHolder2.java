/*
 * Wraps a dialog's root view and caches child lookups by id in a SparseArray, so convertView code
 * can fetch each view by id without searching the tree again.
 */
package com.zalronix.physician.utils.nicedialog;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;

/**
 * Looks up the views of a dialog's layout once and keeps them.
 */
public class ViewHolder2 {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder2(View view) {
        convertView = view;
    }

    public static ViewHolder2 create(View view) {
        return new ViewHolder2(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, which reads back as a miss, so that id is searched again on
        // the next call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
