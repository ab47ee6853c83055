/*
 * Connects the fragment's layout to its fields and click handler. The constructor looks up each
 * required view by id, checks its type, and stores it into the matching field on the fragment. It
 * also routes the collect and download layouts to the fragment's onClick through debounced
 * listeners, which ignore rapid repeat taps. unbind clears every stored field and both listeners,
 * so it must run after the fragment's views go away and only once.
 */
package com.zalronix.physician.kecheng.video.mulu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.customview.ZYMyRecyclerView;

public class ZYCourseDetailFragment_ViewBinding implements Unbinder {
  private ZYCourseDetailFragment target;

  /**
   * The two click sources are kept only so unbind can remove their listeners.
   */
  private View collectLayoutView;

  private View downloadLayoutView;

  @UiThread
  public ZYCourseDetailFragment_ViewBinding(final ZYCourseDetailFragment target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout, or one of the wrong type, throws at bind time and
    // names the field in the message.
    target.collecImg = Utils.findRequiredViewAsType(source, R.id.kecheng_collec_img, "field 'collecImg'", ImageView.class);
    target.downloadImg = Utils.findRequiredViewAsType(source, R.id.kecheng_download_img, "field 'downloadImg'", ImageView.class);
    target.downloadText = Utils.findRequiredViewAsType(source, R.id.kecheng_download_text, "field 'downloadText'", TextView.class);
    target.courseDetailList = Utils.findRequiredViewAsType(source, R.id.course_detail_list, "field 'courseDetailList'", ZYMyRecyclerView.class);
    target.lanMuLayout = Utils.findRequiredViewAsType(source, R.id.player_lanmu_layout, "field 'lanMuLayout'", LinearLayout.class);
    target.recycleLayout = Utils.findRequiredViewAsType(source, R.id.recycle_layout, "field 'recycleLayout'", LinearLayout.class);
    target.srlCourseDetail = Utils.findRequiredViewAsType(source, R.id.srl_course_detail, "field 'srlCourseDetail'", SmartRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.kechengCollecText = Utils.findRequiredViewAsType(source, R.id.kecheng_collec_text, "field 'kechengCollecText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kecheng_collect_layout, "method 'onClick'");
    collectLayoutView = view;
    // Both layouts share one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kecheng_download_layout, "method 'onClick'");
    downloadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseDetailFragment target = this.target;
    // A second call throws IllegalStateException, because the target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read into a local first, so the fields can still be cleared after the binding
    // drops its own reference.
    this.target = null;

    target.collecImg = null;
    target.downloadImg = null;
    target.downloadText = null;
    target.courseDetailList = null;
    target.lanMuLayout = null;
    target.recycleLayout = null;
    target.srlCourseDetail = null;
    target.multipleStatusView = null;
    target.kechengCollecText = null;

    // Removing the listeners stops the views from keeping the fragment reachable through
    // target.onClick.
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
    downloadLayoutView.setOnClickListener(null);
    downloadLayoutView = null;
  }
}
