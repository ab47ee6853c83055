/*
 * Assigns MoKaoMainActivity's list, status view and refresh layout by id, and nulls them again on
 * unbind.
 */
package com.zalronix.physician.tiku.mokao;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;

public class MoKaoMainActivity_ViewBinding implements Unbinder {
  private MoKaoMainActivity target;

  @UiThread
  public MoKaoMainActivity_ViewBinding(MoKaoMainActivity target) {
    // Looks views up in the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoKaoMainActivity_ViewBinding(MoKaoMainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so layout mismatches
    // fail at bind time.
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoKaoMainActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
    target.multipleStatusView = null;
    target.mRefreshLayout = null;
  }
}
