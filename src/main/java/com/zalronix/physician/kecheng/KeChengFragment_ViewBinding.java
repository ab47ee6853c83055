/*
 * Connects KeChengFragment's annotated fields to views in its layout and sends clicks on tvMyClass
 * to onViewClicked. The constructor looks each id up in source, and the lookup fails if a required
 * view is missing or has the wrong type. unbind undoes this once by nulling the fields and
 * removing the click listener, so the fragment no longer holds its views. A second unbind throws.
 */
package com.zalronix.physician.kecheng;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;

public class KeChengFragment_ViewBinding implements Unbinder {
    private KeChengFragment target;

    /**
     * Kept separately so unbind can remove the listener after the target's fields have been
     * cleared.
     */
    private View tvMyClassView;

    @UiThread
    public KeChengFragment_ViewBinding(final KeChengFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvMyClass, "field 'tvMyClass' and method 'onViewClicked'");
        target.tvMyClass = Utils.castView(view, R.id.tvMyClass, "field 'tvMyClass'", TextView.class);
        tvMyClassView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier click is still
        // pending, so a fast double tap opens the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.classRecycler = Utils.findRequiredViewAsType(source, R.id.classRecycler, "field 'classRecycler'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.classSmart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KeChengFragment target = this.target;
        // A null target marks bindings that have already been cleared; clearing it first makes the
        // second call fail.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvMyClass = null;
        target.classRecycler = null;
        target.smartRefreshLayout = null;
        target.multipleStatusView = null;

        tvMyClassView.setOnClickListener(null);
        tvMyClassView = null;
    }
}
