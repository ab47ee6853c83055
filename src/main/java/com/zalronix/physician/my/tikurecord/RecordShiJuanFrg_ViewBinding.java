/*
 * Assigns the three view fields of RecordShiJuanFrg from views found by id under a given root
 * view, and sets them back to null in unbind. The root must already hold all three ids. unbind
 * runs once per binding, because it nulls target first and a second call throws.
 */
package com.zalronix.physician.my.tikurecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;

public class RecordShiJuanFrg_ViewBinding implements Unbinder {
    private RecordShiJuanFrg target;

    @UiThread
    public RecordShiJuanFrg_ViewBinding(RecordShiJuanFrg target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is absent or the found view is not of the given
        // class, so the fragment layout must supply body as a RecyclerView.
        target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RecyclerView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordShiJuanFrg target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.body = null;
        target.multipleStatusView = null;
        target.mRefreshLayout = null;
    }
}
