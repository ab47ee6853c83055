/*
 * Attaches DaTiMainActivity's view fields and click handling to a layout, and detaches them again.
 * The constructor finds each required view and casts it to the field's type. For seven views it
 * also installs a debouncing listener that calls the activity's single onViewClicked, which must
 * tell them apart by view ID. The ll_shoucang view is wired for clicks only and gets no field.
 * unbind nulls every field, then removes each listener through the view references this object
 * kept, and it can run only once.
 */
package com.zalronix.physician.tiku.dati;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.utils.TimeView;

public class DaTiMainActivity_ViewBinding implements Unbinder {
  private DaTiMainActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the activity fields alone would not do,
   * because ll_shoucang has no field.
   */
  private View barRightIgView;
  private View datikaView;
  private View jiaojuanView;
  private View barLeftIgView;
  private View timeView;
  private View deleteView;
  private View shoucangView;

  @UiThread
  public DaTiMainActivity_ViewBinding(DaTiMainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaTiMainActivity_ViewBinding(final DaTiMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the ID is
    // missing from the layout, so binding stops at the first absent view.
    view = Utils.findRequiredView(source, R.id.bar_right_ig, "field 'barRightIg' and method 'onViewClicked'");
    target.barRightIg = Utils.castView(view, R.id.bar_right_ig, "field 'barRightIg'", ImageView.class);
    barRightIgView = view;
    // Clicks that arrive before the listener's re-enable task has run on the main thread are
    // ignored, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener; findRequiredViewAsType finds and casts in one step.
    target.mDatiViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mDatiViewPager'", ViewPager.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.igShoucang = Utils.findRequiredViewAsType(source, R.id.ig_shoucang, "field 'igShoucang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_datika, "field 'tvDatika' and method 'onViewClicked'");
    target.tvDatika = Utils.castView(view, R.id.tv_datika, "field 'tvDatika'", TextView.class);
    datikaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiaojuan, "field 'tvJiaojuan' and method 'onViewClicked'");
    target.tvJiaojuan = Utils.castView(view, R.id.tv_jiaojuan, "field 'tvJiaojuan'", TextView.class);
    jiaojuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_left_ig, "field 'barLeftIg' and method 'onViewClicked'");
    target.barLeftIg = Utils.castView(view, R.id.bar_left_ig, "field 'barLeftIg'", ImageView.class);
    barLeftIgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTimeView' and method 'onViewClicked'");
    // The cast fails if the view at tv_time is not a TimeView.
    target.mTimeView = Utils.castView(view, R.id.tv_time, "field 'mTimeView'", TimeView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.tvQuestionsCurrentnum = Utils.findRequiredViewAsType(source, R.id.tv_questions_currentnum, "field 'tvQuestionsCurrentnum'", TextView.class);
    target.tvQuestionsTotalnum = Utils.findRequiredViewAsType(source, R.id.tv_questions_totalnum, "field 'tvQuestionsTotalnum'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitleName'", TextView.class);
    target.rlTijiao = Utils.findRequiredViewAsType(source, R.id.rl_tijiao, "field 'rlTijiao'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onViewClicked'");
    target.rlDelete = Utils.castView(view, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click, so no activity field is set and unbind has nothing to null for it.
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "method 'onViewClicked'");
    shoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DaTiMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.barRightIg = null;
    target.mDatiViewPager = null;
    target.tvShoucang = null;
    target.igShoucang = null;
    target.tvDatika = null;
    target.tvJiaojuan = null;
    target.barLeftIg = null;
    target.mTimeView = null;
    target.barTitle = null;
    target.tvQuestionsCurrentnum = null;
    target.tvQuestionsTotalnum = null;
    target.rlTitle = null;
    target.tvTitleName = null;
    target.rlTijiao = null;
    target.rlDelete = null;

    // Listeners are removed from the saved views, not the target fields, which are already null at
    // this point.
    barRightIgView.setOnClickListener(null);
    barRightIgView = null;
    datikaView.setOnClickListener(null);
    datikaView = null;
    jiaojuanView.setOnClickListener(null);
    jiaojuanView = null;
    barLeftIgView.setOnClickListener(null);
    barLeftIgView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    shoucangView.setOnClickListener(null);
    shoucangView = null;
  }
}
