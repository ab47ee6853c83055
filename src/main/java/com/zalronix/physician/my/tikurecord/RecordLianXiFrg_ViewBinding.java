/*
 * Binds RecordLianXiFrg's three view fields from the root view and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which fails if a view is missing or of
 * the wrong type. unbind sets the fields back to null.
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

public class RecordLianXiFrg_ViewBinding implements Unbinder {
  private RecordLianXiFrg target;

  @UiThread
  public RecordLianXiFrg_ViewBinding(RecordLianXiFrg target, View source) {
    this.target = target;

    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordLianXiFrg target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the state check catches any repeated call.
    this.target = null;

    target.body = null;
    target.multipleStatusView = null;
    target.mRefreshLayout = null;
  }
}
