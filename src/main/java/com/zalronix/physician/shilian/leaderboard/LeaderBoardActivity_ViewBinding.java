/*
 * Attaches LeaderBoardActivity's tabLayout and viewPager fields to the views with the ids
 * tabLayout and viewPager, and sets them to null again on unbind.
 */
package com.zalronix.physician.shilian.leaderboard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.customview.flycotablayout.utils.SlidingTabLayout;

public class LeaderBoardActivity_ViewBinding implements Unbinder {
  private LeaderBoardActivity target;

  @UiThread
  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target) {
    // The window's decor view is the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardActivity target = this.target;
    // target is set to null just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
