/*
 * Binds ZhiBoClassItemFragment's recycler, status view and refresh layout from the given view
 * tree, and unbind clears those three fields again. A second unbind throws. No listeners are
 * attached here, so none need removing.
 */
package com.zalronix.physician.kecheng.zhiboclass;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;

public class ZhiBoClassItemFragment_ViewBinding implements Unbinder {
    private ZhiBoClassItemFragment target;


    @UiThread
    public ZhiBoClassItemFragment_ViewBinding(ZhiBoClassItemFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when an ID is absent or the view is
        // not of the requested class.
        target.ZhiBoRecycler = Utils.findRequiredViewAsType(source, R.id.ZhiBoRecycler,
                "field 'ZhiBoRecycler'", RecyclerView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView,
                "field 'multipleStatusView'", MultipleStatusView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source,R.id.smartRefrsh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhiBoClassItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so the check above catches any repeat call.
        this.target = null;

        target.ZhiBoRecycler = null;
        target.multipleStatusView = null;
        target.smartRefreshLayout=null;

    }
}
