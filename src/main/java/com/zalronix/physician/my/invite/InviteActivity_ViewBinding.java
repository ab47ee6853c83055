/*
 * Connects InviteActivity to its layout. Each constructor looks up views by id under a root view
 * and stores them in the activity's fields. For clickable views, it also installs a debouncing
 * listener that forwards to onViewClicked and keeps the view here so unbind can remove that
 * listener. unbind clears the activity's fields and these references, and it may run only once per
 * binding; a second call throws.
 */
package com.zalronix.physician.my.invite;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is active; unbind nulls it first and uses that null as its guard
   * against a second call.
   */
  private InviteActivity target;

  /**
   * These references exist only so unbind can detach the listeners; for ll_info and
   * total_gold_rela they are the only handles, since the activity has no field for those views.
   */
  private View inviteNumView;
  private View shareQqView;
  private View shareQzoneView;
  private View shareWeixinView;
  private View shareWeixinqzoneView;
  private View totalGoldInfoView;
  private View confirmView;
  private View llInfoView;
  private View totalGoldRelaView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // With no explicit root, the whole window's decor view is searched, so an id anywhere in the
    // window can match.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field when the id is missing or the view has another type, so
    // a layout change that removes a view fails here at bind time.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.igInfo = Utils.findRequiredViewAsType(source, R.id.ig_info, "field 'igInfo'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // Clickable views are looked up untyped and then cast, because the same view also receives a
    // listener; the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_invite_num, "field 'tvInviteNum' and method 'onViewClicked'");
    target.tvInviteNum = Utils.castView(view, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    inviteNumView = view;
    // ButterKnife's debounce flag is shared by every such listener, so a second tap on any bound
    // view is dropped until the main thread runs the reset; the tapped view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "field 'tvShareQq' and method 'onViewClicked'");
    target.tvShareQq = Utils.castView(view, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qzone, "field 'tvShareQzone' and method 'onViewClicked'");
    target.tvShareQzone = Utils.castView(view, R.id.tv_share_qzone, "field 'tvShareQzone'", TextView.class);
    shareQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_weixin, "field 'tvShareWeixin' and method 'onViewClicked'");
    target.tvShareWeixin = Utils.castView(view, R.id.tv_share_weixin, "field 'tvShareWeixin'", TextView.class);
    shareWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_weixinqzone, "field 'tvShareWeixinqzone' and method 'onViewClicked'");
    target.tvShareWeixinqzone = Utils.castView(view, R.id.tv_share_weixinqzone, "field 'tvShareWeixinqzone'", TextView.class);
    shareWeixinqzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_gold_info, "field 'totalGoldInfo' and method 'onViewClicked'");
    target.totalGoldInfo = Utils.castView(view, R.id.total_gold_info, "field 'totalGoldInfo'", TextView.class);
    totalGoldInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.totalGoldNum = Utils.findRequiredViewAsType(source, R.id.total_gold_num, "field 'totalGoldNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.footConfirm = Utils.findRequiredViewAsType(source, R.id.foot_confirm, "field 'footConfirm'", RelativeLayout.class);
    target.tvInvited = Utils.findRequiredViewAsType(source, R.id.tv_invited, "field 'tvInvited'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.llRemind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    // ll_info and total_gold_rela are bound for clicks only and get no activity field.
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_gold_rela, "method 'onViewClicked'");
    totalGoldRelaView = view;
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
    // Copies the target into a local before clearing the field, so the rest of the method can
    // still reach the activity.
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.tvNum = null;
    target.igInfo = null;
    target.tvInfo = null;
    target.tvInviteNum = null;
    target.tvShareQq = null;
    target.tvShareQzone = null;
    target.tvShareWeixin = null;
    target.tvShareWeixinqzone = null;
    target.totalGoldInfo = null;
    target.totalGoldNum = null;
    target.confirmTv = null;
    target.footConfirm = null;
    target.tvInvited = null;
    target.tvRemind = null;
    target.llRemind = null;
    target.edit = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the activity as target; the view reference is then dropped as well.
    inviteNumView.setOnClickListener(null);
    inviteNumView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareQzoneView.setOnClickListener(null);
    shareQzoneView = null;
    shareWeixinView.setOnClickListener(null);
    shareWeixinView = null;
    shareWeixinqzoneView.setOnClickListener(null);
    shareWeixinqzoneView = null;
    totalGoldInfoView.setOnClickListener(null);
    totalGoldInfoView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    totalGoldRelaView.setOnClickListener(null);
    totalGoldRelaView = null;
  }
}
