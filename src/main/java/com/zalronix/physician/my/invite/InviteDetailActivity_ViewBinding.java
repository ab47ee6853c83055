/*
 * Binds InviteDetailActivity's list and status view from a root view, failing at bind time if
 * either id is missing or has the wrong type, and clears both fields on unbind.
 */
package com.zalronix.physician.my.invite;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;

public class InviteDetailActivity_ViewBinding implements Unbinder {
  private InviteDetailActivity target;

  @UiThread
  public InviteDetailActivity_ViewBinding(InviteDetailActivity target) {
    // Uses the window's decor view as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDetailActivity_ViewBinding(InviteDetailActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDetailActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.multipleStatusView = null;
  }
}
