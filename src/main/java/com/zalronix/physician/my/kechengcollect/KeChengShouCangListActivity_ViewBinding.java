/*
 * Connects three views of KeChengShouCangListActivity to its annotated fields using Butter Knife.
 * The constructor finds each view by id in the source view, which by default is the window's decor
 * view, and requires it to exist with the expected type. unbind sets the fields back to null and
 * clears the stored activity.
 */
package com.zalronix.physician.my.kechengcollect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;

public class KeChengShouCangListActivity_ViewBinding implements Unbinder {
  private KeChengShouCangListActivity target;

  @UiThread
  public KeChengShouCangListActivity_ViewBinding(KeChengShouCangListActivity target) {
    // Uses the window's decor view, so the activity's content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeChengShouCangListActivity_ViewBinding(KeChengShouCangListActivity target, View source) {
    this.target = target;

    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.classSmart, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeChengShouCangListActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
    target.multipleStatusView = null;
    target.mRefreshLayout = null;
  }
}
