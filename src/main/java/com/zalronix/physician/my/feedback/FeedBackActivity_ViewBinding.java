/*
 * Connects FeedBackActivity's annotated fields to views found under a root view and routes clicks
 * on the submit view to onViewClicked; unbind reverses both steps. The root is the window's decor
 * view unless one is passed in.
 */
package com.zalronix.physician.my.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View commintButView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.llPublicTopBar = Utils.findRequiredViewAsType(source, R.id.ll_public_top_bar, "field 'llPublicTopBar'", LinearLayout.class);
    target.activityFeedEt = Utils.findRequiredViewAsType(source, R.id.activity_feed_et, "field 'activityFeedEt'", EditText.class);
    // One lookup serves both the field and the click listener, and the same instance is kept in
    // commintButView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.commint_but, "field 'commintBut' and method 'onViewClicked'");
    target.commintBut = Utils.castView(view, R.id.commint_but, "field 'commintBut'", TextView.class);
    commintButView = view;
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
    FeedBackActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPublicTopBar = null;
    target.activityFeedEt = null;
    target.commintBut = null;

    // Removing the listener drops the view's link to the anonymous class, which holds the
    // activity.
    commintButView.setOnClickListener(null);
    commintButView = null;
  }
}
