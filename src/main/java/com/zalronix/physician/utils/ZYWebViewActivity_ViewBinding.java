/*
 * Binds the share icon (bar_right_ig) to the activity's llShare field, looking it up in the decor
 * view when no source view is given.
 */
package com.zalronix.physician.utils;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

public class ZYWebViewActivity_ViewBinding implements Unbinder {
  private ZYWebViewActivity target;

  @UiThread
  public ZYWebViewActivity_ViewBinding(ZYWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYWebViewActivity_ViewBinding(ZYWebViewActivity target, View source) {
    this.target = target;

    target.llShare = Utils.findRequiredViewAsType(source, R.id.bar_right_ig, "field 'llShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYWebViewActivity target = this.target;
    // A second unbind throws, since target was cleared by the first; after unbinding llShare is
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShare = null;
  }
}
