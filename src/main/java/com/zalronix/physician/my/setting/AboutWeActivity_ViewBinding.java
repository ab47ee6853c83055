/*
 * Assigns AboutWeActivity's four annotated fields from views found under a root view and sends
 * clicks on three of them to onViewClicked; unbind later undoes both. Every lookup is required and
 * fails if its id is missing, so the layout must already hold all four ids. The three clickable
 * views are also kept in private fields, so that unbind can remove their listeners after the
 * target's own fields are cleared.
 */
package com.zalronix.physician.my.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

/**
 * desc   : 关于哦我们
 */
public class AboutWeActivity_ViewBinding implements Unbinder {
  private AboutWeActivity target;

  private View tvAddressView;
  private View rlPrivacyAgreementView;
  private View rlUseragreementView;

  @UiThread
  public AboutWeActivity_ViewBinding(AboutWeActivity target) {
    // When no root is given, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutWeActivity_ViewBinding(final AboutWeActivity target, View source) {
    this.target = target;

    View view;
    // tv_code gets no listener, so it is only looked up and cast.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // The debouncing listener drops a repeated click that arrives before it re-enables itself, so
    // one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_agreement, "field 'rlPrivacyAgreement' and method 'onViewClicked'");
    target.rlPrivacyAgreement = Utils.castView(view, R.id.rl_privacy_agreement, "field 'rlPrivacyAgreement'", RelativeLayout.class);
    rlPrivacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_useragreement, "field 'rlUseragreement' and method 'onViewClicked'");
    target.rlUseragreement = Utils.castView(view, R.id.rl_useragreement, "field 'rlUseragreement'", RelativeLayout.class);
    rlUseragreementView = view;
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
    AboutWeActivity target = this.target;
    // A second unbind call throws instead of failing later on the views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.tvAddress = null;
    target.rlPrivacyAgreement = null;
    target.rlUseragreement = null;

    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    rlPrivacyAgreementView.setOnClickListener(null);
    rlPrivacyAgreementView = null;
    rlUseragreementView.setOnClickListener(null);
    rlUseragreementView = null;
  }
}
