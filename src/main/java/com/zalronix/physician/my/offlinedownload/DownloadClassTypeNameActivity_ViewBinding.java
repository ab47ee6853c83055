/*
 * Binds the class-type list screen's RecyclerView, status view and refresh layout into the
 * activity's fields and nulls them on unbind. A missing or mistyped view makes construction throw,
 * with the field named in the message.
 */
package com.zalronix.physician.my.offlinedownload;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;

public class DownloadClassTypeNameActivity_ViewBinding implements Unbinder {
    private DownloadClassTypeNameActivity target;

    @UiThread
    public DownloadClassTypeNameActivity_ViewBinding(DownloadClassTypeNameActivity target) {
        // The window's decor view is the search root, so the activity's layout must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadClassTypeNameActivity_ViewBinding(DownloadClassTypeNameActivity target, View source) {
        this.target = target;

        target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RecyclerView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.classSmart = Utils.findRequiredViewAsType(source, R.id.classSmart, "field 'classSmart'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadClassTypeNameActivity target = this.target;
        // A repeated unbind throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.body = null;
        target.multipleStatusView = null;
        target.classSmart = null;
    }
}
