/*
 * Binds the download screen's views in the ButterKnife style: the constructor looks up each view
 * by id, casts it into the activity's fields, and gives three of them debounced click listeners
 * that all call onViewClicked. unbind nulls those fields, removes the listeners and may run only
 * once per binding.
 */
package com.zalronix.physician.kecheng.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;

public class KeChengDownloadActivity_ViewBinding implements Unbinder {
  private KeChengDownloadActivity target;

  private View viewBarLeftIg;

  private View viewBarRightTv;

  private View viewTvDownload;

  @UiThread
  public KeChengDownloadActivity_ViewBinding(KeChengDownloadActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeChengDownloadActivity_ViewBinding(final KeChengDownloadActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type throws, naming the field in the error message.
    target.rlv_list = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlv_list'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.classSmart, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.check_all = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'check_all'", CheckBox.class);
    // The description names both the field and the click method so a lookup failure identifies
    // both.
    view = Utils.findRequiredView(source, R.id.tv_courser_bar_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_courser_bar_download, "field 'tvDownload'", TextView.class);
    // Kept so unbind can remove the listener from this view later.
    viewTvDownload = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.foot_list = Utils.findRequiredViewAsType(source, R.id.foot_list, "field 'foot_list'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_left_ig, "field 'barLeftIg' and method 'onViewClicked'");
    target.barLeftIg = Utils.castView(view, R.id.bar_left_ig, "field 'barLeftIg'", ImageView.class);
    viewBarLeftIg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_right_tv, "field 'barRightTv' and method 'onViewClicked'");
    target.barRightTv = Utils.castView(view, R.id.bar_right_tv, "field 'barRightTv'", TextView.class);
    viewBarRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barRightImage = Utils.findRequiredViewAsType(source, R.id.bar_right_image, "field 'barRightImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeChengDownloadActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_list = null;
    target.mRefreshLayout = null;
    target.check_all = null;
    target.tvDownload = null;
    target.foot_list = null;
    target.barLeftIg = null;
    target.barTitle = null;
    target.barRightTv = null;
    target.barRightImage = null;

    // Removing the listeners stops the views from calling back into the released activity.
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
    viewBarLeftIg.setOnClickListener(null);
    viewBarLeftIg = null;
    viewBarRightTv.setOnClickListener(null);
    viewBarRightTv = null;
  }
}
