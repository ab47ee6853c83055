/*
 * Assigns MyMoKaoRankFrg's thirteen views from the given root view and nulls every one of them on
 * unbind.
 */
package com.zalronix.physician.tiku.mokao;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.utils.ZiKuTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyMoKaoRankFrg_ViewBinding implements Unbinder {
  private MyMoKaoRankFrg target;

  /**
   * There is only a root-view constructor, because a fragment has no window of its own; source
   * must be the fragment's inflated layout.
   */
  @UiThread
  public MyMoKaoRankFrg_ViewBinding(MyMoKaoRankFrg target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view has
    // another class, so layout changes fail at bind time.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'tvMyRank'", ZiKuTextView.class);
    target.igMyPhoto = Utils.findRequiredViewAsType(source, R.id.ig_my_photo, "field 'igMyPhoto'", CircleImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tvMyScore'", TextView.class);
    target.tvThisTime = Utils.findRequiredViewAsType(source, R.id.tv_this_time, "field 'tvThisTime'", TextView.class);
    // The "this" views and llCurrent belong to the current-user block that onDataLoaded shows or
    // hides.
    target.tvThisRank = Utils.findRequiredViewAsType(source, R.id.tv_this_rank, "field 'tvThisRank'", ZiKuTextView.class);
    target.igThisPhoto = Utils.findRequiredViewAsType(source, R.id.ig_this_photo, "field 'igThisPhoto'", CircleImageView.class);
    target.tvThisName = Utils.findRequiredViewAsType(source, R.id.tv_this_name, "field 'tvThisName'", TextView.class);
    target.tvThisScore = Utils.findRequiredViewAsType(source, R.id.tv_this_score, "field 'tvThisScore'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.llCurrent = Utils.findRequiredViewAsType(source, R.id.ll_current, "field 'llCurrent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMoKaoRankFrg target = this.target;
    // Unbinding twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every bound field is null, so fragment code must not touch these views after
    // unbind.
    target.tvTime = null;
    target.tvMyRank = null;
    target.igMyPhoto = null;
    target.tvMyName = null;
    target.tvMyScore = null;
    target.tvThisTime = null;
    target.tvThisRank = null;
    target.igThisPhoto = null;
    target.tvThisName = null;
    target.tvThisScore = null;
    target.body = null;
    target.multipleStatusView = null;
    target.llCurrent = null;
  }
}
