/*
 * Butter Knife binding for HotConsultActivity that looks up the recycler view, the
 * MultipleStatusView and the SmartRefreshLayout by their ids and assigns them to the activity's
 * fields. findRequiredViewAsType is used for each, so a missing view or a wrong type fails at bind
 * time. The one-argument constructor searches the window's decor view. unbind nulls all three
 * fields together with the target.
 */
package com.zalronix.physician.tiku.zixun;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;

public class HotConsultActivity_ViewBinding implements Unbinder {
  private HotConsultActivity target;

  @UiThread
  public HotConsultActivity_ViewBinding(HotConsultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotConsultActivity_ViewBinding(HotConsultActivity target, View source) {
    this.target = target;

    target.hotConsultRecycler = Utils.findRequiredViewAsType(source, R.id.hotConsultRecycler, "field 'hotConsultRecycler'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // The layout id is smartRefrsh, while the field is mRefreshLayout. The string passed here
    // names the field in error messages.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefrsh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotConsultActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotConsultRecycler = null;
    target.multipleStatusView = null;
    target.mRefreshLayout = null;
  }
}
