/*
 * Looks up PKMainActiviy's eight annotated views by id and stores them in its fields. It also
 * wires the back button to onViewClicked, and unbind clears every one of these references.
 */
package com.zalronix.physician.shilian.pk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PKMainActiviy_ViewBinding implements Unbinder {
  private PKMainActiviy target;

  private View viewBack;

  @UiThread
  public PKMainActiviy_ViewBinding(PKMainActiviy target) {
    // With no explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PKMainActiviy_ViewBinding(final PKMainActiviy target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view is not of the requested type.
    target.igFire = Utils.findRequiredViewAsType(source, R.id.ig_fire, "field 'igFire'", ImageView.class);
    target.igHead = Utils.findRequiredViewAsType(source, R.id.ig_head, "field 'igHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.igMatch = Utils.findRequiredViewAsType(source, R.id.ig_match, "field 'igMatch'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.igLeft = Utils.findRequiredViewAsType(source, R.id.ig_left, "field 'igLeft'", ImageView.class);
    target.igRight = Utils.findRequiredViewAsType(source, R.id.ig_right, "field 'igRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops extra clicks that arrive while one is still being handled, so
    // a double tap triggers onViewClicked once.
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
    PKMainActiviy target = this.target;
    // A second unbind fails fast instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.igFire = null;
    target.igHead = null;
    target.tvName = null;
    target.tvLevel = null;
    target.igMatch = null;
    target.tvTime = null;
    target.igLeft = null;
    target.igRight = null;

    // Removes the listener so the button no longer references the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
