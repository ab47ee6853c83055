/*
 * Links MoNiDetailActivity's body and multipleStatusView fields to views looked up by id. The
 * lookup uses the window's decor view unless a root view is given. unbind clears both fields and
 * the stored target, so a second call throws IllegalStateException.
 */
package com.zalronix.physician.tiku.moni;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;

public class MoNiDetailActivity_ViewBinding implements Unbinder {
  private MoNiDetailActivity target;

  @UiThread
  public MoNiDetailActivity_ViewBinding(MoNiDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoNiDetailActivity_ViewBinding(MoNiDetailActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, makes this throw with the field name in its
    // message.
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoNiDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
    target.multipleStatusView = null;
  }
}
