/*
 * Binds ZhiBoClassPlayBackFragment's expandable list, status view and refresh layout from the
 * given view tree. unbind sets those three fields back to null. Only the first unbind succeeds; a
 * later one throws IllegalStateException.
 */
package com.zalronix.physician.kecheng.zhiboclass;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.utils.weight.MyExpandaleListView;

public class ZhiBoClassPlayBackFragment_ViewBinding implements Unbinder {
    private ZhiBoClassPlayBackFragment target;


    @UiThread
    public ZhiBoClassPlayBackFragment_ViewBinding(ZhiBoClassPlayBackFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the ID is missing or the
        // view has another type.
        target.body = Utils.findRequiredViewAsType(source, R.id.body,
                "field 'body'", MyExpandaleListView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView,
                "field 'multipleStatusView'", MultipleStatusView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefrsh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhiBoClassPlayBackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what lets a repeat call be caught.
        this.target = null;

        target.body = null;
        target.multipleStatusView = null;
        target.smartRefreshLayout = null;
    }
}
