/*
 * Connects the quiz screen's layout views to its fields by id and sends taps on the left title-bar
 * icon to onViewClicked. Every lookup requires its view to exist, so binding needs the layout to
 * be set first. unbind undoes each assignment and may run only once.
 */
package com.zalronix.physician.shilian.pk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.utils.weight.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class PKDaTiActivity_ViewBinding implements Unbinder {
  private PKDaTiActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewBarLeftIg;

  @UiThread
  public PKDaTiActivity_ViewBinding(PKDaTiActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PKDaTiActivity_ViewBinding(final PKDaTiActivity target, View source) {
    this.target = target;

    View view;
    target.mDatiViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mDatiViewPager'", NoScrollViewPager.class);
    // The back icon is looked up once and used both for its field and for the click listener.
    view = Utils.findRequiredView(source, R.id.bar_left_ig, "field 'barLeftIg' and method 'onViewClicked'");
    target.barLeftIg = Utils.castView(view, R.id.bar_left_ig, "field 'barLeftIg'", ImageView.class);
    viewBarLeftIg = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the first is handled, so
    // a double tap opens the exit dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.tvQuestionsCurrentnum = Utils.findRequiredViewAsType(source, R.id.tv_questions_currentnum, "field 'tvQuestionsCurrentnum'", TextView.class);
    target.tvQuestionsTotalnum = Utils.findRequiredViewAsType(source, R.id.tv_questions_totalnum, "field 'tvQuestionsTotalnum'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitleName'", TextView.class);
    target.igMyPhoto = Utils.findRequiredViewAsType(source, R.id.ig_my_photo, "field 'igMyPhoto'", CircleImageView.class);
    target.tvMyLevel = Utils.findRequiredViewAsType(source, R.id.tv_my_level, "field 'tvMyLevel'", TextView.class);
    target.tvMyNum = Utils.findRequiredViewAsType(source, R.id.tv_my_num, "field 'tvMyNum'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.igOtherPhoto = Utils.findRequiredViewAsType(source, R.id.ig_other_photo, "field 'igOtherPhoto'", CircleImageView.class);
    target.tvOtherLevel = Utils.findRequiredViewAsType(source, R.id.tv_other_level, "field 'tvOtherLevel'", TextView.class);
    target.tvOtherNum = Utils.findRequiredViewAsType(source, R.id.tv_other_num, "field 'tvOtherNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKDaTiActivity target = this.target;
    // Clearing target first makes a second unbind throw this exception instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDatiViewPager = null;
    target.barLeftIg = null;
    target.barTitle = null;
    target.tvQuestionsCurrentnum = null;
    target.tvQuestionsTotalnum = null;
    target.rlTitle = null;
    target.tvTitleName = null;
    target.igMyPhoto = null;
    target.tvMyLevel = null;
    target.tvMyNum = null;
    target.time = null;
    target.igOtherPhoto = null;
    target.tvOtherLevel = null;
    target.tvOtherNum = null;

    // Removing the listener stops the view from keeping the activity reachable through
    // target.onViewClicked.
    viewBarLeftIg.setOnClickListener(null);
    viewBarLeftIg = null;
  }
}
