/*
 * Connects RegisterActivity's view fields to views found in a root view and sends clicks on eleven
 * ids to its single onViewClicked. The constructor looks up each id, checks its type, stores it in
 * the activity field, and for clickable ids keeps the view in a local field. unbind then uses
 * those fields to detach the listeners and null every activity field. The call order is one
 * constructor, then at most one unbind; a second unbind throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * These View fields hold each clickable view so unbind can remove its listener; for tv_code and
   * the two agreement links they are the only references kept.
   */
  private View backView;

  private View clearPhoneView;

  private View getSmsView;

  private View clearPasswordView;

  private View showPasswordView;

  private View registerView;

  private View clearSecondView;

  private View showSecondView;

  private View codeView;

  private View privacyAgreementView;

  private View userAgreementView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; castView then checks the view's
    // type before it is assigned to the activity field.
    view = Utils.findRequiredView(source, R.id.ig_back, "field 'igBack' and method 'onViewClicked'");
    target.igBack = Utils.castView(view, R.id.ig_back, "field 'igBack'", ImageView.class);
    backView = view;
    // Every listener forwards to onViewClicked, which switches on the view id. The debouncing base
    // class ignores further clicks, on any such view, until a re-enable posted to the main thread
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input fields with no click handling are only looked up and type-checked; no listener or
    // reference is kept here.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ig_clearphone, "field 'igClearphone' and method 'onViewClicked'");
    target.igClearphone = Utils.castView(view, R.id.ig_clearphone, "field 'igClearphone'", ImageView.class);
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edSms = Utils.findRequiredViewAsType(source, R.id.ed_sms, "field 'edSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getsms, "field 'tvGetsms' and method 'onViewClicked'");
    target.tvGetsms = Utils.castView(view, R.id.tv_getsms, "field 'tvGetsms'", TextView.class);
    getSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ig_clearpassword, "field 'igClearpassword' and method 'onViewClicked'");
    target.igClearpassword = Utils.castView(view, R.id.ig_clearpassword, "field 'igClearpassword'", ImageView.class);
    clearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_showpassword, "field 'igShowpassword' and method 'onViewClicked'");
    target.igShowpassword = Utils.castView(view, R.id.ig_showpassword, "field 'igShowpassword'", ImageView.class);
    showPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edConfirmpassword = Utils.findRequiredViewAsType(source, R.id.ed_confirmpassword, "field 'edConfirmpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ig_clearsecond, "field 'igClearsecond' and method 'onViewClicked'");
    target.igClearsecond = Utils.castView(view, R.id.ig_clearsecond, "field 'igClearsecond'", ImageView.class);
    clearSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_showsecond, "field 'igShowsecond' and method 'onViewClicked'");
    target.igShowsecond = Utils.castView(view, R.id.ig_showsecond, "field 'igShowsecond'", ImageView.class);
    showSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_code, "method 'onViewClicked'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    userAgreementView = view;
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
    RegisterActivity target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, code that checks them, such as the countdown tick, sees null and skips
    // its work.
    target.igBack = null;
    target.edPhone = null;
    target.igClearphone = null;
    target.edSms = null;
    target.tvGetsms = null;
    target.edPassword = null;
    target.igClearpassword = null;
    target.igShowpassword = null;
    target.tvRegister = null;
    target.edConfirmpassword = null;
    target.igClearsecond = null;
    target.igShowsecond = null;

    // Each listener is removed before its reference is dropped, so the view can no longer call
    // back into the activity.
    backView.setOnClickListener(null);
    backView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    getSmsView.setOnClickListener(null);
    getSmsView = null;
    clearPasswordView.setOnClickListener(null);
    clearPasswordView = null;
    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    clearSecondView.setOnClickListener(null);
    clearSecondView = null;
    showSecondView.setOnClickListener(null);
    showSecondView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
