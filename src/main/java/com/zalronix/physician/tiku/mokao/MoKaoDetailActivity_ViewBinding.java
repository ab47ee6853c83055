/*
 * Binds MoKaoDetailActivity's three @BindView fields to views looked up by id and sets them back
 * to null on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument constructor searches any given root. Each lookup fails if the id is absent or the
 * view has a different type.
 */
package com.zalronix.physician.tiku.mokao;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;

public class MoKaoDetailActivity_ViewBinding implements Unbinder {
    private MoKaoDetailActivity target;

    @UiThread
    public MoKaoDetailActivity_ViewBinding(MoKaoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoKaoDetailActivity_ViewBinding(MoKaoDetailActivity target, View source) {
        this.target = target;

        target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RecyclerView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoKaoDetailActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.body = null;
        target.multipleStatusView = null;
        target.mRefreshLayout = null;
    }
}
