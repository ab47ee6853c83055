/*
 * Assigns YouHuiQuanFragment's status view and RecyclerView from views found by id under the
 * fragment's root, and nulls them in unbind. The root must contain multipleStatusView and
 * rvYouHui. unbind clears target first, so calling it twice throws.
 */
package com.zalronix.physician.my.youhuiquan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;

public class YouHuiQuanFragment_ViewBinding implements Unbinder {
    private YouHuiQuanFragment target;

    @UiThread
    public YouHuiQuanFragment_ViewBinding(YouHuiQuanFragment target, View source) {
        this.target = target;
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvYouHui, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YouHuiQuanFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.multipleStatusView = null;
        target.recyclerView = null;
    }
}
