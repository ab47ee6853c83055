/*
 * Connects the change-phone activity's fields and click handling to its inflated views: each
 * required view is found under the root and cast into the activity, and the five click targets get
 * debounced listeners that all call onViewClicked(View). The views that carry listeners are
 * remembered here so unbind can detach them; unbind nulls the activity's ten bound fields and
 * throws if called twice.
 */
package com.zalronix.physician.my.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private ChangePhoneActivity target;

  /**
   * Only the five views that received listeners are tracked, since only they need their listeners
   * removed.
   */
  private View clearpasswordView;

  private View showpasswordView;

  private View clearphoneView;

  private View getsmsView;

  private View doneView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Searches from the window's decor view, so the activity's layout must be in place before this
    // is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, naming the
    // field from the quoted description.
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ig_clearpassword, "field 'igClearpassword' and method 'onViewClicked'");
    target.igClearpassword = Utils.castView(view, R.id.ig_clearpassword, "field 'igClearpassword'", ImageView.class);
    clearpasswordView = view;
    // Debouncing drops repeat clicks until a re-enable post has run, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_showpassword, "field 'igShowpassword' and method 'onViewClicked'");
    target.igShowpassword = Utils.castView(view, R.id.ig_showpassword, "field 'igShowpassword'", ImageView.class);
    showpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ig_clearphone, "field 'igClearphone' and method 'onViewClicked'");
    target.igClearphone = Utils.castView(view, R.id.ig_clearphone, "field 'igClearphone'", ImageView.class);
    clearphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edSms = Utils.findRequiredViewAsType(source, R.id.ed_sms, "field 'edSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getsms, "field 'tvGetsms' and method 'onViewClicked'");
    target.tvGetsms = Utils.castView(view, R.id.tv_getsms, "field 'tvGetsms'", TextView.class);
    getsmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The done button is stored as tvDone in addition to getting a listener.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two mode containers are bound as fields only; the activity toggles their visibility and
    // they get no listener.
    target.passwordLinear = Utils.findRequiredViewAsType(source, R.id.passwordLinear, "field 'passwordLinear'", LinearLayout.class);
    target.zhuRela = Utils.findRequiredViewAsType(source, R.id.zhuRela, "field 'zhuRela'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Throwing here makes a double unbind visible instead of letting it pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPassword = null;
    target.igClearpassword = null;
    target.igShowpassword = null;
    target.edPhone = null;
    target.igClearphone = null;
    target.edSms = null;
    target.tvGetsms = null;
    target.tvDone = null;
    target.passwordLinear = null;
    target.zhuRela = null;

    // Removing the listeners breaks the anonymous classes' references to the activity.
    clearpasswordView.setOnClickListener(null);
    clearpasswordView = null;
    showpasswordView.setOnClickListener(null);
    showpasswordView = null;
    clearphoneView.setOnClickListener(null);
    clearphoneView = null;
    getsmsView.setOnClickListener(null);
    getsmsView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
