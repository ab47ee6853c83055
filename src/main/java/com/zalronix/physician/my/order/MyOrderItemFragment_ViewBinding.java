/*
 * Looks up the order fragment's five views by id, throwing if any is missing or has the wrong
 * type. Taps on the select-class panel go to onViewClicked. unbind clears those fields and the
 * click listener, and it can run only once.
 */
package com.zalronix.physician.my.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;

public class MyOrderItemFragment_ViewBinding implements Unbinder {
  private MyOrderItemFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View selectClassView;

  @UiThread
  public MyOrderItemFragment_ViewBinding(final MyOrderItemFragment target, View source) {
    this.target = target;

    View view;
    target.orderRecycler = Utils.findRequiredViewAsType(source, R.id.orderRecycler, "field 'orderRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.orderSmart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.myOrderEmpty = Utils.findRequiredViewAsType(source, R.id.myOrderEmpty, "field 'myOrderEmpty'", TextView.class);
    // The description names both the field and the method, so a missing view reports both in the
    // error.
    view = Utils.findRequiredView(source, R.id.myOrderSelectClass, "field 'myOrderSelectClass' and method 'onViewClicked'");
    target.myOrderSelectClass = Utils.castView(view, R.id.myOrderSelectClass, "field 'myOrderSelectClass'", RelativeLayout.class);
    selectClassView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so
    // onViewClicked runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.myOrderRela = Utils.findRequiredViewAsType(source, R.id.myOrderRela, "field 'myOrderRela'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderItemFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRecycler = null;
    target.smartRefreshLayout = null;
    target.myOrderEmpty = null;
    target.myOrderSelectClass = null;
    target.myOrderRela = null;

    // Removing the listener drops the last reference this binding keeps to the fragment through
    // the click callback.
    selectClassView.setOnClickListener(null);
    selectClassView = null;
  }
}
