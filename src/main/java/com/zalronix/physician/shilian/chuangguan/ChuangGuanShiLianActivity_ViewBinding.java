/*
 * Binds the activity's RecyclerView field to the view with id body when constructed, and sets it
 * back to null in unbind.
 */
package com.zalronix.physician.shilian.chuangguan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

public class ChuangGuanShiLianActivity_ViewBinding implements Unbinder {
    private ChuangGuanShiLianActivity activity;

    @UiThread
    public ChuangGuanShiLianActivity_ViewBinding(ChuangGuanShiLianActivity activity) {
        // With no explicit root, the window's decor view is searched.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ChuangGuanShiLianActivity_ViewBinding(ChuangGuanShiLianActivity activity, View source) {
        this.activity = activity;

        // Throws if the layout has no view with this id or if that view is not a RecyclerView.
        activity.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChuangGuanShiLianActivity target = this.activity;
        // Calling unbind a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.body = null;
    }
}
