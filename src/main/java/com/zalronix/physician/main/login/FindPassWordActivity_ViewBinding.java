/*
 * Binds FindPassWordActivity's nine view fields under one root view and sends clicks on six of
 * them to the activity's onViewClicked. The six are back, clear phone, get code, clear password,
 * show password and login. The three edit fields for phone, code and password are bound without
 * listeners. Any missing id or wrong type throws while constructing. unbind nulls the fields,
 * detaches every listener and clears the target, and throws if called a second time.
 */
package com.zalronix.physician.main.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

public class FindPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind nulls this, and that is what marks the binding as
   * cleared.
   */
  private FindPassWordActivity target;

  /**
   * The six click-view fields exist only so unbind can remove each listener.
   */
  private View backClickView;

  private View clearPhoneClickView;

  private View getSmsClickView;

  private View clearPasswordClickView;

  private View showPasswordClickView;

  private View loginClickView;

  @UiThread
  public FindPassWordActivity_ViewBinding(FindPassWordActivity target) {
    // The decor view as root lets ids be found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPassWordActivity_ViewBinding(final FindPassWordActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast for the activity field, kept for unbind, and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ig_back, "field 'igBack' and method 'onViewClicked'");
    target.igBack = Utils.castView(view, R.id.ig_back, "field 'igBack'", ImageView.class);
    backClickView = view;
    // The debouncing listener ignores taps that arrive before the previous click's handling
    // resets, so a double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edPhone is bound only as a field; its text watcher is attached by the activity itself.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ig_clearphone, "field 'igClearphone' and method 'onViewClicked'");
    target.igClearphone = Utils.castView(view, R.id.ig_clearphone, "field 'igClearphone'", ImageView.class);
    clearPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edSms = Utils.findRequiredViewAsType(source, R.id.ed_sms, "field 'edSms'", EditText.class);
    // While the activity's countdown runs it marks this view non-clickable, so taps do not reach
    // this listener until the countdown finishes.
    view = Utils.findRequiredView(source, R.id.tv_getsms, "field 'tvGetsms' and method 'onViewClicked'");
    target.tvGetsms = Utils.castView(view, R.id.tv_getsms, "field 'tvGetsms'", TextView.class);
    getSmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edPassword is also bound without a listener; the activity changes its input type for the
    // show-password toggle.
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ig_clearpassword, "field 'igClearpassword' and method 'onViewClicked'");
    target.igClearpassword = Utils.castView(view, R.id.ig_clearpassword, "field 'igClearpassword'", ImageView.class);
    clearPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_showpassword, "field 'igShowpassword' and method 'onViewClicked'");
    target.igShowpassword = Utils.castView(view, R.id.ig_showpassword, "field 'igShowpassword'", ImageView.class);
    showPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Login taps lead to the activity's input checks and the reset request.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginClickView = view;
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
    // Clearing the field before the nulling below makes any repeated call fail on the null check.
    FindPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.igBack = null;
    target.edPhone = null;
    target.igClearphone = null;
    target.edSms = null;
    target.tvGetsms = null;
    target.edPassword = null;
    target.igClearpassword = null;
    target.igShowpassword = null;
    target.tvLogin = null;

    // Removing each listener drops the views' references to the anonymous listeners, which hold
    // the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    clearPhoneClickView.setOnClickListener(null);
    clearPhoneClickView = null;
    getSmsClickView.setOnClickListener(null);
    getSmsClickView = null;
    clearPasswordClickView.setOnClickListener(null);
    clearPasswordClickView = null;
    showPasswordClickView.setOnClickListener(null);
    showPasswordClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
  }
}
