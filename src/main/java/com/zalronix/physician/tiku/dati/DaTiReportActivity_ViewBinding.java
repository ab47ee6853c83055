/*
 * Connects DaTiReportActivity's view fields and its click handler to the inflated layout. The
 * constructor looks up each view by id under the given root, casts it to the field's type and
 * assigns it; Butter Knife's Utils throws when a view is missing or has the wrong type, and the
 * description text names the field in the message. The four clickable views get debounced
 * listeners that all call onViewClicked, and they are kept in fields so that unbind can detach
 * them. unbind may run only once; after it the activity's view fields are null.
 */
package com.zalronix.physician.tiku.dati;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.utils.ZiKuTextView;

public class DaTiReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that is how a second unbind is detected.
   */
  private DaTiReportActivity target;

  private View barLeftIgView;
  private View barRightIgView;
  private View tvAllView;
  private View tvErrorView;

  @UiThread
  public DaTiReportActivity_ViewBinding(DaTiReportActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaTiReportActivity_ViewBinding(final DaTiReportActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, cast, kept for unbind and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.bar_left_ig, "field 'barLeftIg' and method 'onViewClicked'");
    target.barLeftIg = Utils.castView(view, R.id.bar_left_ig, "field 'barLeftIg'", ImageView.class);
    barLeftIgView = view;
    // The debouncing listener drops further clicks, from any debounced view, until the main thread
    // has run again, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler need only the typed lookup and are not kept for unbind.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_right_ig, "field 'barRightIg' and method 'onViewClicked'");
    target.barRightIg = Utils.castView(view, R.id.bar_right_ig, "field 'barRightIg'", ImageView.class);
    barRightIgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publicBarRel = Utils.findRequiredViewAsType(source, R.id.public_bar_rel, "field 'publicBarRel'", RelativeLayout.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", ZiKuTextView.class);
    target.tvChuangguan1 = Utils.findRequiredViewAsType(source, R.id.tv_chuangguan1, "field 'tvChuangguan1'", TextView.class);
    target.tvChaungguan2 = Utils.findRequiredViewAsType(source, R.id.tv_chaungguan2, "field 'tvChaungguan2'", TextView.class);
    target.tvChaungguan3 = Utils.findRequiredViewAsType(source, R.id.tv_chaungguan3, "field 'tvChaungguan3'", TextView.class);
    target.llShilian = Utils.findRequiredViewAsType(source, R.id.ll_shilian, "field 'llShilian'", LinearLayout.class);
    target.tvZuoti1 = Utils.findRequiredViewAsType(source, R.id.tv_zuoti1, "field 'tvZuoti1'", TextView.class);
    target.tvZuoti2 = Utils.findRequiredViewAsType(source, R.id.tv_zuoti2, "field 'tvZuoti2'", TextView.class);
    target.tvZuoti3 = Utils.findRequiredViewAsType(source, R.id.tv_zuoti3, "field 'tvZuoti3'", TextView.class);
    target.llZuoti = Utils.findRequiredViewAsType(source, R.id.ll_zuoti, "field 'llZuoti'", LinearLayout.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llButtom'", LinearLayout.class);
    target.rl_pingfen = Utils.findRequiredViewAsType(source, R.id.rl_pingfen, "field 'rl_pingfen'", RelativeLayout.class);
    target.rlShilian = Utils.findRequiredViewAsType(source, R.id.rl_shilian, "field 'rlShilian'", RelativeLayout.class);
    target.rlTuku = Utils.findRequiredViewAsType(source, R.id.rl_tiku, "field 'rlTuku'", RelativeLayout.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.ig_star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.ig_star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.ig_star3, "field 'star3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaTiReportActivity target = this.target;
    // A second call finds target null and throws here instead of working on views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its views.
    target.barLeftIg = null;
    target.barTitle = null;
    target.barRightIg = null;
    target.publicBarRel = null;
    target.tvContentTitle = null;
    target.tv1 = null;
    target.tvScore = null;
    target.tvChuangguan1 = null;
    target.tvChaungguan2 = null;
    target.tvChaungguan3 = null;
    target.llShilian = null;
    target.tvZuoti1 = null;
    target.tvZuoti2 = null;
    target.tvZuoti3 = null;
    target.llZuoti = null;
    target.body = null;
    target.tvAll = null;
    target.tvError = null;
    target.llButtom = null;
    target.rl_pingfen = null;
    target.rlShilian = null;
    target.rlTuku = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;

    // The four listener views lose their listeners, so those views no longer hold a reference to
    // the activity.
    barLeftIgView.setOnClickListener(null);
    barLeftIgView = null;
    barRightIgView.setOnClickListener(null);
    barRightIgView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
  }
}
