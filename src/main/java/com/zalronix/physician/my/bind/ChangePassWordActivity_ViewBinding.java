/*
 * Wires the change-password screen's views into its activity: each required view is looked up
 * under the given root, cast and stored into an activity field, and six clickable views get
 * debounced listeners that all call the activity's single onViewClicked(View), which must tell
 * them apart by id. The views that carry listeners are kept here so unbind can detach them; unbind
 * then nulls the activity's fields and may run only once per binding.
 */
package com.zalronix.physician.my.bind;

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

public class ChangePassWordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings were already
   * released.
   */
  private ChangePassWordActivity target;

  /**
   * Each of these View fields keeps a view that has a listener, so unbind can remove that
   * listener; views bound only as fields are not tracked.
   */
  private View getsmsView;

  private View clearpasswordView;

  private View showpasswordView;

  private View clearsecondView;

  private View showsecondView;

  private View doneView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be
   * inflated before this runs.
   */
  @UiThread
  public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassWordActivity_ViewBinding(final ChangePassWordActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the tree or the view is not the
    // requested type; the quoted text only names the member in that error.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.igClearphone = Utils.findRequiredViewAsType(source, R.id.ig_clearphone, "field 'igClearphone'", ImageView.class);
    target.edSms = Utils.findRequiredViewAsType(source, R.id.ed_sms, "field 'edSms'", EditText.class);
    // Views that are both a field and a click target are found once, cast separately, then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_getsms, "field 'tvGetsms' and method 'onViewClicked'");
    target.tvGetsms = Utils.castView(view, R.id.tv_getsms, "field 'tvGetsms'", TextView.class);
    getsmsView = view;
    // The debouncing listener drops further clicks until the current click's re-enable post has
    // run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ig_clearpassword, "field 'igClearpassword' and method 'onViewClicked'");
    target.igClearpassword = Utils.castView(view, R.id.ig_clearpassword, "field 'igClearpassword'", ImageView.class);
    clearpasswordView = view;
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
    target.edConfirmpassword = Utils.findRequiredViewAsType(source, R.id.ed_confirmpassword, "field 'edConfirmpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ig_clearsecond, "field 'igClearsecond' and method 'onViewClicked'");
    target.igClearsecond = Utils.castView(view, R.id.ig_clearsecond, "field 'igClearsecond'", ImageView.class);
    clearsecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_showsecond, "field 'igShowsecond' and method 'onViewClicked'");
    target.igShowsecond = Utils.castView(view, R.id.ig_showsecond, "field 'igShowsecond'", ImageView.class);
    showsecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The done button gets only a click listener and no activity field, so doneView is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onViewClicked'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassWordActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets its views be collected even while the activity instance
    // is still referenced.
    target.tvPhone = null;
    target.igClearphone = null;
    target.edSms = null;
    target.tvGetsms = null;
    target.edPassword = null;
    target.igClearpassword = null;
    target.igShowpassword = null;
    target.edConfirmpassword = null;
    target.igClearsecond = null;
    target.igShowsecond = null;

    // Detaching the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    getsmsView.setOnClickListener(null);
    getsmsView = null;
    clearpasswordView.setOnClickListener(null);
    clearpasswordView = null;
    showpasswordView.setOnClickListener(null);
    showpasswordView = null;
    clearsecondView.setOnClickListener(null);
    clearsecondView = null;
    showsecondView.setOnClickListener(null);
    showsecondView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
