/*
 * Wires the layout of XiaZaiZhongFragment to its fields. The constructor finds each required view,
 * stores it in the fragment, and routes clicks on the delete button and the list footer to onClick
 * through a debouncing listener. unbind clears those fields and listeners and may run only once
 * per instance.
 */
package com.zalronix.physician.my.offlinedownload;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

public class XiaZaiZhongFragment_ViewBinding implements Unbinder {
    private XiaZaiZhongFragment target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View footListView;
    private View deleteView;

    @UiThread
    public XiaZaiZhongFragment_ViewBinding(final XiaZaiZhongFragment target, View source) {
        this.target = target;

        View view;
        target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlvList'", ListView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_downloaddone_data_layout, "field 'noData'", RelativeLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.check_all = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'check_all'", CheckBox.class);
        // tv_delete is both a field and a click target, so it is found once, then cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // foot_list has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.foot_list, "method 'onClick'");
        footListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        XiaZaiZhongFragment target = this.target;
        // A second call throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvList = null;
        target.noData = null;
        target.ll_bottom = null;
        target.check_all = null;
        target.tv_delete = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
        footListView.setOnClickListener(null);
        footListView = null;
    }
}
