/*
 * Assigns MoKaoRankActivity's tab layout and view pager by id, either from the window's decor view
 * or from a given root view, and nulls both fields on unbind so the activity stops holding the
 * views.
 */
package com.zalronix.physician.tiku.mokao;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.customview.flycotablayout.utils.SlidingTabLayout;

public class MoKaoRankActivity_ViewBinding implements Unbinder {
  private MoKaoRankActivity target;

  @UiThread
  public MoKaoRankActivity_ViewBinding(MoKaoRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoKaoRankActivity_ViewBinding(MoKaoRankActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent or the view has another class, rather
    // than leaving the field null.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoKaoRankActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
