/*
 * Butter Knife binding that finds the required MyExpandaleListView with id body and assigns it to
 * the activity's body field. The one-argument constructor searches the window's decor view. unbind
 * nulls the field and the target, and a second unbind throws.
 */
package com.zalronix.physician.tiku.yicuo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.utils.weight.MyExpandaleListView;

public class YiCuoMainActivity_ViewBinding implements Unbinder {
  private YiCuoMainActivity target;

  @UiThread
  public YiCuoMainActivity_ViewBinding(YiCuoMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YiCuoMainActivity_ViewBinding(YiCuoMainActivity target, View source) {
    this.target = target;

    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", MyExpandaleListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiCuoMainActivity target = this.target;
    // Clearing target first makes any repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
  }
}
