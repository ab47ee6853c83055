/*
 * Butter Knife binding for the record fragment. The constructor looks up the list, the refresh
 * layout and the status view by id inside the given root view and assigns them to the fragment's
 * fields. unbind sets those fields back to null. Each lookup fails with an exception naming the
 * field if the view is missing or has another type.
 */
package com.zalronix.physician.my.dayi.qitawenti;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;

public class OnlineSupportRecordFragment_ViewBinding implements Unbinder {
    private OnlineSupportRecordFragment target;

    /**
     * The source must be the fragment's inflated layout root, since all lookups are by id inside
     * it.
     */
    @UiThread
    public OnlineSupportRecordFragment_ViewBinding(OnlineSupportRecordFragment target, View source) {
        this.target = target;

        target.rlvOnlineSupport = Utils.findRequiredViewAsType(source, R.id.rlv_online_support, "field 'rlvOnlineSupport'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_online_support, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.multipleStatusView= Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineSupportRecordFragment target = this.target;
        // Unbinding works once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to these views once they are
        // unbound.
        target.rlvOnlineSupport = null;
        target.smartRefreshLayout = null;
        target.multipleStatusView = null;
    }
}
