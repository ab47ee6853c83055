/*
 * Binds BindPhoneActivity's two SettingView rows for ButterKnife and routes their clicks to
 * onViewClicked, and unbind undoes all of it. For each id, the constructor finds the view in the
 * source and casts it into the target's field. It also keeps the view so its listener can be
 * cleared later, and attaches a debouncing click listener.
 */
package com.zalronix.physician.my.bind;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.utils.weight.SettingView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View rlChangepasswordView;

  private View rlChangephoneView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.rl_changepassword, "field 'rlChangepassword' and method 'onViewClicked'");
    target.rlChangepassword = Utils.castView(view, R.id.rl_changepassword, "field 'rlChangepassword'", SettingView.class);
    rlChangepasswordView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changephone, "field 'rlChangephone' and method 'onViewClicked'");
    target.rlChangephone = Utils.castView(view, R.id.rl_changephone, "field 'rlChangephone'", SettingView.class);
    rlChangephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChangepassword = null;
    target.rlChangephone = null;

    rlChangepasswordView.setOnClickListener(null);
    rlChangepasswordView = null;
    rlChangephoneView.setOnClickListener(null);
    rlChangephoneView = null;
  }
}
