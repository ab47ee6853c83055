/*
 * Looks up the ten annotated views of SettingActivity under a root view, assigns them to the
 * activity's fields, and sends clicks on eight of them to onViewClicked; the two switches get no
 * click listener here. unbind reverses this: it nulls the activity's fields, then removes the
 * listener from each kept view and drops the reference. Every lookup is required, so the
 * activity's layout must contain every id before this runs.
 */
package com.zalronix.physician.my.setting;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.utils.weight.SettingView;

/**
 * desc   :设置
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private SettingActivity target;

  /**
   * Private references to the eight clickable views, kept only so that unbind can remove their
   * listeners after the target's fields are nulled.
   */
  private View rlPathView;
  private View rlCacheView;
  private View rlUpdateView;
  private View rlShareView;
  private View rlBindView;
  private View rlAboutusView;
  private View tvExitView;
  private View cancelAccountLayoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once as a plain View and then cast, so a wrong type reports the
    // field name in the error.
    view = Utils.findRequiredView(source, R.id.rl_path, "field 'rlPath' and method 'onViewClicked'");
    target.rlPath = Utils.castView(view, R.id.rl_path, "field 'rlPath'", SettingView.class);
    rlPathView = view;
    // Every click listener is a debouncing one that forwards to the same onViewClicked, which
    // picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cache, "field 'rlCache' and method 'onViewClicked'");
    target.rlCache = Utils.castView(view, R.id.rl_cache, "field 'rlCache'", SettingView.class);
    rlCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onViewClicked'");
    target.rlUpdate = Utils.castView(view, R.id.rl_update, "field 'rlUpdate'", SettingView.class);
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Switches are only looked up here; the activity attaches their change listeners itself.
    target.swichMessgae = Utils.findRequiredViewAsType(source, R.id.swich_messgae, "field 'swichMessgae'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", SettingView.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind, "field 'rlBind' and method 'onViewClicked'");
    target.rlBind = Utils.castView(view, R.id.rl_bind, "field 'rlBind'", SettingView.class);
    rlBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutus, "field 'rlAboutus' and method 'onViewClicked'");
    target.rlAboutus = Utils.castView(view, R.id.rl_aboutus, "field 'rlAboutus'", SettingView.class);
    rlAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_account_layout, "field 'cancelAccountLayout' and method 'onViewClicked'");
    target.cancelAccountLayout = Utils.castView(view, R.id.cancel_account_layout, "field 'cancelAccountLayout'", SettingView.class);
    cancelAccountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This last field has no listener, so this class keeps no extra reference for it.
    target.swichDownload = Utils.findRequiredViewAsType(source, R.id.swich_download, "field 'swichDownload'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the view fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity keeps no reference to released views.
    target.rlPath = null;
    target.rlCache = null;
    target.rlUpdate = null;
    target.swichMessgae = null;
    target.rlShare = null;
    target.rlBind = null;
    target.rlAboutus = null;
    target.tvExit = null;
    target.cancelAccountLayout = null;
    target.swichDownload = null;

    // Listeners are removed because each one holds the activity as its target; leaving them set
    // would keep the activity reachable from its views.
    rlPathView.setOnClickListener(null);
    rlPathView = null;
    rlCacheView.setOnClickListener(null);
    rlCacheView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlBindView.setOnClickListener(null);
    rlBindView = null;
    rlAboutusView.setOnClickListener(null);
    rlAboutusView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    cancelAccountLayoutView.setOnClickListener(null);
    cancelAccountLayoutView = null;
  }
}
