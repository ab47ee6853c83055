/*
 * Binds the activity's three view fields by ID and type, failing through findRequiredViewAsType if
 * a view is missing or has another type; unbind sets them back to null. Bindings can be cleared
 * once, and a second unbind throws IllegalStateException.
 */
package com.zalronix.physician.my.guankanrecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;

public class GuanKanRecordListActivity_ViewBinding implements Unbinder {
  private GuanKanRecordListActivity target;

  @UiThread
  public GuanKanRecordListActivity_ViewBinding(GuanKanRecordListActivity target) {
    // The decor view is the lookup root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuanKanRecordListActivity_ViewBinding(GuanKanRecordListActivity target, View source) {
    this.target = target;

    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.classSmart, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanKanRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind fails the null check
    // above.
    this.target = null;

    target.body = null;
    target.multipleStatusView = null;
    target.mRefreshLayout = null;
  }
}
