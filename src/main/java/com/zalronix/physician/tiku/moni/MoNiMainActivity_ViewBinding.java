/*
 * Links MoNiMainActivity's body field to the MyExpandaleListView with id body. The view is looked
 * up in the window's decor view unless a root is given. unbind clears the field and the stored
 * target, and calling it a second time throws IllegalStateException.
 */
package com.zalronix.physician.tiku.moni;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.utils.weight.MyExpandaleListView;

public class MoNiMainActivity_ViewBinding implements Unbinder {
  private MoNiMainActivity target;

  @UiThread
  public MoNiMainActivity_ViewBinding(MoNiMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoNiMainActivity_ViewBinding(MoNiMainActivity target, View source) {
    this.target = target;

    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", MyExpandaleListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so its field can still be cleared after the binding
    // is marked as cleared.
    MoNiMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
  }
}
