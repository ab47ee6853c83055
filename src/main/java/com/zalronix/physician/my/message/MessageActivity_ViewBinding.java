/*
 * Connects MessageActivity's annotated fields and click handler to the inflated layout. The
 * constructor finds each required view under a root view, casts it and stores it in the activity's
 * field. It routes clicks on the three category rows through a debouncing listener to
 * onViewClicked. unbind clears those fields and listeners, and it may run only once per binding.
 */
package com.zalronix.physician.my.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

/**
 * Holds the target activity and the three clickable rows so that unbind can undo exactly what the
 * constructor wired.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Each row view is kept separately from the activity field, because unbind nulls the activity
   * fields before it detaches the listeners.
   */
  private View rlMsgNoticeView;

  private View rlMsgArticleView;

  private View rlHuoDongView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the root, so the lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so every
    // listed view must exist.
    view = Utils.findRequiredView(source, R.id.rlMsgNotice, "field 'rlMsgNotice' and method 'onViewClicked'");
    target.rlMsgNotice = Utils.castView(view, R.id.rlMsgNotice, "field 'rlMsgNotice'", RelativeLayout.class);
    rlMsgNoticeView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // double tap opens the category screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMsgArticle, "field 'rlMsgArticle' and method 'onViewClicked'");
    target.rlMsgArticle = Utils.castView(view, R.id.rlMsgArticle, "field 'rlMsgArticle'", RelativeLayout.class);
    rlMsgArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHuoDong, "field 'rlHuoDong' and method 'onViewClicked'");
    target.rlHuoDong = Utils.castView(view, R.id.rlHuoDong, "field 'rlHuoDong'", RelativeLayout.class);
    rlHuoDongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The badge text views are found and checked for type in one step, because they take no click
    // handler.
    target.tvNotice1 = Utils.findRequiredViewAsType(source, R.id.tvNotice1, "field 'tvNotice1'", TextView.class);
    target.tvNotice2 = Utils.findRequiredViewAsType(source, R.id.tvNotice2, "field 'tvNotice2'", TextView.class);
    target.tvNotice3 = Utils.findRequiredViewAsType(source, R.id.tvNotice3, "field 'tvNotice3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above catches any later call.
    this.target = null;

    target.rlMsgNotice = null;
    target.rlMsgArticle = null;
    target.rlHuoDong = null;
    target.tvNotice1 = null;
    target.tvNotice2 = null;
    target.tvNotice3 = null;

    // Listeners are detached so the row views stop referring to handlers that capture the
    // activity.
    rlMsgNoticeView.setOnClickListener(null);
    rlMsgNoticeView = null;
    rlMsgArticleView.setOnClickListener(null);
    rlMsgArticleView = null;
    rlHuoDongView.setOnClickListener(null);
    rlHuoDongView = null;
  }
}
