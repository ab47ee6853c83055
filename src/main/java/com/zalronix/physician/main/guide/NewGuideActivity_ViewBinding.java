/*
 * Binds the guide screen's views into NewGuideActivity's fields by looking each id up under one
 * root view, and sends clicks on the two text views to the activity's onViewClicked. Any missing
 * id or wrong view type makes the constructor throw, so binding must happen after the activity's
 * content view is set. The binding keeps the target and both clickable views so unbind can null
 * the fields and remove the listeners. unbind works once; a second call throws.
 */
package com.zalronix.physician.main.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

public class NewGuideActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which is how it detects that the
   * bindings are already cleared.
   */
  private NewGuideActivity target;

  /**
   * Kept only so unbind can remove the click listener from the tv view.
   */
  private View tvClickView;

  private View splashClickView;

  @UiThread
  public NewGuideActivity_ViewBinding(NewGuideActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGuideActivity_ViewBinding(final NewGuideActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view is not an
    // ImageView, so a layout without any of these ids fails here rather than on first use.
    target.ig1 = Utils.findRequiredViewAsType(source, R.id.ig1, "field 'ig1'", ImageView.class);
    target.ig2 = Utils.findRequiredViewAsType(source, R.id.ig2, "field 'ig2'", ImageView.class);
    target.ig3 = Utils.findRequiredViewAsType(source, R.id.ig3, "field 'ig3'", ImageView.class);
    target.ig4 = Utils.findRequiredViewAsType(source, R.id.ig4, "field 'ig4'", ImageView.class);
    target.ig5 = Utils.findRequiredViewAsType(source, R.id.ig5, "field 'ig5'", ImageView.class);
    target.ig6 = Utils.findRequiredViewAsType(source, R.id.ig6, "field 'ig6'", ImageView.class);
    target.ig7 = Utils.findRequiredViewAsType(source, R.id.ig7, "field 'ig7'", ImageView.class);
    target.ig8 = Utils.findRequiredViewAsType(source, R.id.ig8, "field 'ig8'", ImageView.class);
    target.ig9 = Utils.findRequiredViewAsType(source, R.id.ig9, "field 'ig9'", ImageView.class);
    target.ig21 = Utils.findRequiredViewAsType(source, R.id.ig21, "field 'ig21'", ImageView.class);
    target.ig22 = Utils.findRequiredViewAsType(source, R.id.ig22, "field 'ig22'", ImageView.class);
    target.ig31 = Utils.findRequiredViewAsType(source, R.id.ig31, "field 'ig31'", ImageView.class);
    target.ig32 = Utils.findRequiredViewAsType(source, R.id.ig32, "field 'ig32'", ImageView.class);
    target.ig41 = Utils.findRequiredViewAsType(source, R.id.ig41, "field 'ig41'", ImageView.class);
    target.ig42 = Utils.findRequiredViewAsType(source, R.id.ig42, "field 'ig42'", ImageView.class);
    // tv is both a field and a click source: the view is found once, cast for the field, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    tvClickView = view;
    // The debouncing listener drops taps that arrive before the previous click's handling is
    // reset, so quick double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both text views share one handler; the activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.activity_splash_tv, "field 'activitySplashTv' and method 'onViewClicked'");
    target.activitySplashTv = Utils.castView(view, R.id.activity_splash_tv, "field 'activitySplashTv'", TextView.class);
    splashClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The indicator points are bound as plain View, so no cast check happens for them.
    target.point1 = Utils.findRequiredView(source, R.id.point1, "field 'point1'");
    target.point2 = Utils.findRequiredView(source, R.id.point2, "field 'point2'");
    target.point3 = Utils.findRequiredView(source, R.id.point3, "field 'point3'");
    target.point4 = Utils.findRequiredView(source, R.id.point4, "field 'point4'");
    target.llPointGroup = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'llPointGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and clearing the field first means a repeated call hits the null check
    // and throws.
    NewGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ig1 = null;
    target.ig2 = null;
    target.ig3 = null;
    target.ig4 = null;
    target.ig5 = null;
    target.ig6 = null;
    target.ig7 = null;
    target.ig8 = null;
    target.ig9 = null;
    target.ig21 = null;
    target.ig22 = null;
    target.ig31 = null;
    target.ig32 = null;
    target.ig41 = null;
    target.ig42 = null;
    target.tv = null;
    target.activitySplashTv = null;
    target.point1 = null;
    target.point2 = null;
    target.point3 = null;
    target.point4 = null;
    target.llPointGroup = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which
    // reference the activity.
    tvClickView.setOnClickListener(null);
    tvClickView = null;
    splashClickView.setOnClickListener(null);
    splashClickView = null;
  }
}
