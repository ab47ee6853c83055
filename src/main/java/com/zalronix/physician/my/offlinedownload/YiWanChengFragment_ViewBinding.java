/*
 * Wires the layout of YiWanChengFragment to its title bar, expandable list and status view fields;
 * unbind sets them back to null and may run only once.
 */
package com.zalronix.physician.my.offlinedownload;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.utils.weight.MyExpandaleListView;

public class YiWanChengFragment_ViewBinding implements Unbinder {
    private YiWanChengFragment target;

    @UiThread
    public YiWanChengFragment_ViewBinding(YiWanChengFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a layout that lacks one of these ids fails here rather than
        // later.
        target.publicBarRel = Utils.findRequiredViewAsType(source, R.id.public_bar_rel, "field 'publicBarRel'", RelativeLayout.class);
        target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", MyExpandaleListView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YiWanChengFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.publicBarRel = null;
        target.body = null;
        target.multipleStatusView = null;
    }
}
