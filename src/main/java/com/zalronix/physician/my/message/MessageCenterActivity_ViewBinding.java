/*
 * Connects MessageCenterActivity's annotated view fields to its layout. The constructor looks up
 * each required view under the root and checks its type, and unbind nulls every field once. No
 * click handlers are wired here, because the activity attaches its own listeners in code.
 */
package com.zalronix.physician.my.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;

/**
 * Only the target is stored, since there are no listeners to detach later.
 */
public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Searching from the decor view covers the activity's whole window, including the included
    // title bar area.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // contain all eight views.
    target.activityMessageCenterRv = Utils.findRequiredViewAsType(source, R.id.activity_message_center_rv, "field 'activityMessageCenterRv'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAll'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", RelativeLayout.class);
    target.llMycollectionBottomDialog = Utils.findRequiredViewAsType(source, R.id.ll_mycollection_bottom_dialog, "field 'llMycollectionBottomDialog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeat call hits the guard above.
    this.target = null;

    // Every field bound in the constructor is set back to null, so the activity no longer holds
    // its views.
    target.activityMessageCenterRv = null;
    target.multipleStatusView = null;
    target.mRefreshLayout = null;
    target.selectAll = null;
    target.delete = null;
    target.tvSelectNum = null;
    target.btnDelete = null;
    target.llMycollectionBottomDialog = null;
  }
}
