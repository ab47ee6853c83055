/*
 * Binds MyKeChengListActivity's three view fields to views looked up by id and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view.
 * Utils.findRequiredViewAsType throws if a view is missing or of the wrong type, naming the field
 * in its message.
 */
package com.zalronix.physician.kecheng.mykecheng;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;

public class MyKeChengListActivity_ViewBinding implements Unbinder {
  private MyKeChengListActivity target;

  @UiThread
  public MyKeChengListActivity_ViewBinding(MyKeChengListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyKeChengListActivity_ViewBinding(MyKeChengListActivity target, View source) {
    this.target = target;

    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.classSmart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyKeChengListActivity target = this.target;
    // Unbinding works once: the target is nulled before its fields are cleared, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.body = null;
    target.multipleStatusView = null;
    target.smartRefreshLayout = null;
  }
}
