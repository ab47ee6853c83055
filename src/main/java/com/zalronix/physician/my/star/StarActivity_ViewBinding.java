/*
 * Wires StarActivity's views and clicks. The constructor looks up each view by id in the source
 * view and stores it in the activity's field. For the seven clickable ids it attaches a debouncing
 * listener that forwards to onViewClicked and keeps the view here so unbind can detach it. unbind
 * clears the activity's fields and listeners once; a second call throws.
 */
package com.zalronix.physician.my.star;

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

public class StarActivity_ViewBinding implements Unbinder {
  private StarActivity target;

  /**
   * The clickable views, kept only so unbind can remove their listeners.
   */
  private View topBackView;
  private View starSignView;
  private View detailView;
  private View infoView;
  private View calendarLeftView;
  private View calendarTvView;
  private View calendarRightView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public StarActivity_ViewBinding(StarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarActivity_ViewBinding(final StarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is absent, so
    // the layout and the ids must stay in step.
    view = Utils.findRequiredView(source, R.id.top_title_right_back, "field 'topTitleRightBack' and method 'onViewClicked'");
    target.topTitleRightBack = Utils.castView(view, R.id.top_title_right_back, "field 'topTitleRightBack'", ImageView.class);
    topBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. Every
    // clickable view shares onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.topTitleRightContentTv = Utils.findRequiredViewAsType(source, R.id.top_title_right_content_tv, "field 'topTitleRightContentTv'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.tvStarAddNum = Utils.findRequiredViewAsType(source, R.id.tv_star_add_num, "field 'tvStarAddNum'", TextView.class);
    target.tvSingState = Utils.findRequiredViewAsType(source, R.id.tv_sing_state, "field 'tvSingState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_star_sign, "field 'llStarSign' and method 'onViewClicked'");
    target.llStarSign = Utils.castView(view, R.id.ll_star_sign, "field 'llStarSign'", LinearLayout.class);
    starSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_detail, "field 'llDetail' and method 'onViewClicked'");
    target.llDetail = Utils.castView(view, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onViewClicked'");
    target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_left, "field 'calendarLeft' and method 'onViewClicked'");
    target.calendarLeft = Utils.castView(view, R.id.calendar_left, "field 'calendarLeft'", ImageView.class);
    calendarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_tv, "field 'calendarTv' and method 'onViewClicked'");
    target.calendarTv = Utils.castView(view, R.id.calendar_tv, "field 'calendarTv'", TextView.class);
    calendarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_right, "field 'calendarRight' and method 'onViewClicked'");
    target.calendarRight = Utils.castView(view, R.id.calendar_right, "field 'calendarRight'", ImageView.class);
    calendarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // calendarContent receives its layout manager and adapter later, from StarActivity.
    target.calendarContent = Utils.findRequiredViewAsType(source, R.id.calendar_content, "field 'calendarContent'", RecyclerView.class);
    target.tvTotalstar = Utils.findRequiredViewAsType(source, R.id.tv_totalstar, "field 'tvTotalstar'", TextView.class);
  }

  /**
   * Runs at most once: target is cleared first, so a repeated call hits the null check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    StarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitleRightBack = null;
    target.topTitleRightContentTv = null;
    target.topBar = null;
    target.tvStarAddNum = null;
    target.tvSingState = null;
    target.llStarSign = null;
    target.tvRemind = null;
    target.llDetail = null;
    target.llInfo = null;
    target.calendarLeft = null;
    target.calendarTv = null;
    target.calendarRight = null;
    target.calendarContent = null;
    target.tvTotalstar = null;

    // Removing the listeners drops their references to the activity, along with the views held
    // here.
    topBackView.setOnClickListener(null);
    topBackView = null;
    starSignView.setOnClickListener(null);
    starSignView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    calendarLeftView.setOnClickListener(null);
    calendarLeftView = null;
    calendarTvView.setOnClickListener(null);
    calendarTvView = null;
    calendarRightView.setOnClickListener(null);
    calendarRightView = null;
  }
}
