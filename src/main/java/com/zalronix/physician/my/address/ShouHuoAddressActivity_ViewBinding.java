/*
 * Binds ShouHuoAddressActivity's recycler, add button, empty view and refresh layout by id, and
 * routes debounced clicks on the add button to onViewClicked. The one-argument constructor looks
 * up views under the window's decor view. unbind clears every bound field and the click listener,
 * and throws IllegalStateException if the bindings were already cleared.
 */
package com.zalronix.physician.my.address;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;

public class ShouHuoAddressActivity_ViewBinding implements Unbinder {
  private ShouHuoAddressActivity target;

  private View addressAddView;

  @UiThread
  public ShouHuoAddressActivity_ViewBinding(ShouHuoAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouHuoAddressActivity_ViewBinding(final ShouHuoAddressActivity target, View source) {
    this.target = target;

    View view;
    target.addressRecycler = Utils.findRequiredViewAsType(source, R.id.addressRecycler, "field 'addressRecycler'", RecyclerView.class);
    // The add view is kept in addressAddView so unbind can still remove its click listener after
    // the field is nulled.
    view = Utils.findRequiredView(source, R.id.addressAdd, "field 'addressAdd' and method 'onViewClicked'");
    target.addressAdd = Utils.castView(view, R.id.addressAdd, "field 'addressAdd'", RelativeLayout.class);
    addressAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.shouhuoAddressEmpty = Utils.findRequiredViewAsType(source, R.id.shouhuoAddressEmpty, "field 'shouhuoAddressEmpty'", LinearLayout.class);
    // The layout id is smartRefrsh while the field is smartRefreshLayout; the id must match the
    // layout exactly or the required lookup fails.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefrsh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouHuoAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressRecycler = null;
    target.addressAdd = null;
    target.shouhuoAddressEmpty = null;
    target.smartRefreshLayout = null;

    addressAddView.setOnClickListener(null);
    addressAddView = null;
  }
}
