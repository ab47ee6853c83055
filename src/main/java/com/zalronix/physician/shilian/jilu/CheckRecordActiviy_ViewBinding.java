/*
 * Binds the record screen's three view fields (the list, the status view and the refresh layout)
 * to views looked up by id, and releases them in unbind.
 */
package com.zalronix.physician.shilian.jilu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;

public class CheckRecordActiviy_ViewBinding implements Unbinder {
    private CheckRecordActiviy activity;

    @UiThread
    public CheckRecordActiviy_ViewBinding(CheckRecordActiviy activity) {
        // With only the activity given, views are searched from the window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CheckRecordActiviy_ViewBinding(CheckRecordActiviy activity, View source) {
        this.activity = activity;

        // Each lookup throws if the id is absent or the view has a different type, so a layout
        // missing any of the three fails at bind time.
        activity.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RecyclerView.class);
        activity.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.Smart, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckRecordActiviy target = this.activity;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Setting the fields to null drops the activity's references to these views while the
        // activity object itself can live on.
        target.body = null;
        target.multipleStatusView = null;
        target.mRefreshLayout = null;
    }
}
