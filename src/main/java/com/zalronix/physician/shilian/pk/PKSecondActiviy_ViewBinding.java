/*
 * Looks up PKSecondActiviy's nine annotated views by id under a root view and stores them in its
 * fields. Unbind nulls those fields again. No click listeners are bound, so unbind has only field
 * references to release.
 */
package com.zalronix.physician.shilian.pk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PKSecondActiviy_ViewBinding implements Unbinder {
  private PKSecondActiviy target;

  @UiThread
  public PKSecondActiviy_ViewBinding(PKSecondActiviy target) {
    // With no explicit root, lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PKSecondActiviy_ViewBinding(PKSecondActiviy target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view cannot be cast to the
    // requested class, so a layout change breaks binding at startup, not later.
    target.igHead = Utils.findRequiredViewAsType(source, R.id.ig_head, "field 'igHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.igMatch = Utils.findRequiredViewAsType(source, R.id.ig_match, "field 'igMatch'", ImageView.class);
    target.igOtherHead = Utils.findRequiredViewAsType(source, R.id.ig_other_head, "field 'igOtherHead'", CircleImageView.class);
    target.tvOtherName = Utils.findRequiredViewAsType(source, R.id.tv_other_name, "field 'tvOtherName'", TextView.class);
    target.tvOtherLevel = Utils.findRequiredViewAsType(source, R.id.tv_other_level, "field 'tvOtherLevel'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKSecondActiviy target = this.target;
    // Calling unbind twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind sees the cleared state.
    this.target = null;

    target.igHead = null;
    target.tvName = null;
    target.tvLevel = null;
    target.igMatch = null;
    target.igOtherHead = null;
    target.tvOtherName = null;
    target.tvOtherLevel = null;
    target.rlLeft = null;
    target.rlRight = null;
  }
}
