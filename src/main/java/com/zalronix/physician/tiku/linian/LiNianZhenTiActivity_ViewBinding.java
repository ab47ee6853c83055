/*
 * Connects the activity's three view fields to views found by ID and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, which is the whole activity view
 * tree. findRequiredViewAsType fails with an error naming the field when an ID is absent or the
 * view has another type.
 */
package com.zalronix.physician.tiku.linian;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.utils.weight.MyExpandaleListView;

public class LiNianZhenTiActivity_ViewBinding implements Unbinder {
  private LiNianZhenTiActivity target;

  @UiThread
  public LiNianZhenTiActivity_ViewBinding(LiNianZhenTiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiNianZhenTiActivity_ViewBinding(LiNianZhenTiActivity target, View source) {
    this.target = target;

    target.liNianRecycler = Utils.findRequiredViewAsType(source, R.id.liNianMyList, "field 'liNianRecycler'", MyExpandaleListView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.smartRefrsh = Utils.findRequiredViewAsType(source, R.id.smartRefrsh, "field 'smartRefrsh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiNianZhenTiActivity target = this.target;
    // A second unbind throws because target was already cleared. Nulling the fields drops the
    // activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liNianRecycler = null;
    target.multipleStatusView = null;
    target.smartRefrsh = null;
  }
}
