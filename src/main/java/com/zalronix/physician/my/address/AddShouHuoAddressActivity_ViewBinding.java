/*
 * Connects AddShouHuoAddressActivity's annotated fields to views found by id, and routes clicks on
 * the commit view to onViewClicked. The one-argument constructor searches under the window's decor
 * view. unbind nulls every bound field and removes the click listener; a second call throws
 * IllegalStateException because target is already cleared.
 */
package com.zalronix.physician.my.address;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

public class AddShouHuoAddressActivity_ViewBinding implements Unbinder {
  private AddShouHuoAddressActivity target;

  private View addressCommitView;

  @UiThread
  public AddShouHuoAddressActivity_ViewBinding(AddShouHuoAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShouHuoAddressActivity_ViewBinding(final AddShouHuoAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.edAddressName = Utils.findRequiredViewAsType(source, R.id.edAddressName, "field 'edAddressName'", EditText.class);
    target.edAddressPhone = Utils.findRequiredViewAsType(source, R.id.edAddressPhone, "field 'edAddressPhone'", EditText.class);
    target.edAddressDetails = Utils.findRequiredViewAsType(source, R.id.edAddressDetails, "field 'edAddressDetails'", EditText.class);
    target.addressSwitch = Utils.findRequiredViewAsType(source, R.id.addressSwitch, "field 'addressSwitch'", Switch.class);
    // The commit view is fetched once as a plain View, then cast into the field and also kept in
    // addressCommitView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.addressCommit, "field 'addressCommit' and method 'onViewClicked'");
    target.addressCommit = Utils.castView(view, R.id.addressCommit, "field 'addressCommit'", TextView.class);
    addressCommitView = view;
    // DebouncingOnClickListener ignores repeated clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddShouHuoAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails the null check above.
    this.target = null;

    target.edAddressName = null;
    target.edAddressPhone = null;
    target.edAddressDetails = null;
    target.addressSwitch = null;
    target.addressCommit = null;

    addressCommitView.setOnClickListener(null);
    addressCommitView = null;
  }
}
