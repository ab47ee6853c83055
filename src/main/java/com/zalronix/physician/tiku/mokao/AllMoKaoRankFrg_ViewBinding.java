/*
 * Connects each view field of AllMoKaoRankFrg to a view found by ID under a supplied root, and
 * clears them all on unbind. Only the constructor taking a source view exists, so the caller
 * passes in the fragment's inflated layout. Each lookup goes through findRequiredViewAsType, which
 * fails with an error naming the field when the ID is absent or the view has another type. A
 * layout change that drops an ID therefore shows up at bind time rather than as a later null.
 */
package com.zalronix.physician.tiku.mokao;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.utils.ZiKuTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AllMoKaoRankFrg_ViewBinding implements Unbinder {
  private AllMoKaoRankFrg target;

  @UiThread
  public AllMoKaoRankFrg_ViewBinding(AllMoKaoRankFrg target, View source) {
    this.target = target;

    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", CircleImageView.class);
    target.llRank2 = Utils.findRequiredViewAsType(source, R.id.llRank2, "field 'llRank2'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", CircleImageView.class);
    target.llRank1 = Utils.findRequiredViewAsType(source, R.id.llRank1, "field 'llRank1'", LinearLayout.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", CircleImageView.class);
    target.llRank3 = Utils.findRequiredViewAsType(source, R.id.llRank3, "field 'llRank3'", LinearLayout.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rlThree, "field 'rlThree'", LinearLayout.class);
    target.tvRank2 = Utils.findRequiredViewAsType(source, R.id.tvRank2, "field 'tvRank2'", TextView.class);
    target.tvSubjectCount2 = Utils.findRequiredViewAsType(source, R.id.tvSubjectCount2, "field 'tvSubjectCount2'", TextView.class);
    target.tvRank1 = Utils.findRequiredViewAsType(source, R.id.tvRank1, "field 'tvRank1'", TextView.class);
    target.tvSubjectCount1 = Utils.findRequiredViewAsType(source, R.id.tvSubjectCount1, "field 'tvSubjectCount1'", TextView.class);
    target.tvRank3 = Utils.findRequiredViewAsType(source, R.id.tvRank3, "field 'tvRank3'", TextView.class);
    target.tvSubjectCount3 = Utils.findRequiredViewAsType(source, R.id.tvSubjectCount3, "field 'tvSubjectCount3'", TextView.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
    target.rvAllRank = Utils.findRequiredViewAsType(source, R.id.rvAllRank, "field 'rvAllRank'", RecyclerView.class);
    // tv_rank, ig_photo, tv_name and tv_score are also IDs in the row layout used by
    // AllMoKaoRankAdapter. Here they resolve under source, and the fragment uses them for its
    // own-rank row.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", ZiKuTextView.class);
    target.igPhoto = Utils.findRequiredViewAsType(source, R.id.ig_photo, "field 'igPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.rlMyRank = Utils.findRequiredViewAsType(source, R.id.rlMyRank, "field 'rlMyRank'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMoKaoRankFrg target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be freed while the fragment instance itself lives on.
    target.iv2 = null;
    target.llRank2 = null;
    target.iv1 = null;
    target.llRank1 = null;
    target.iv3 = null;
    target.llRank3 = null;
    target.rlThree = null;
    target.tvRank2 = null;
    target.tvSubjectCount2 = null;
    target.tvRank1 = null;
    target.tvSubjectCount1 = null;
    target.tvRank3 = null;
    target.tvSubjectCount3 = null;
    target.llRank = null;
    target.head = null;
    target.rvAllRank = null;
    target.tvRank = null;
    target.igPhoto = null;
    target.tvName = null;
    target.tvScore = null;
    target.rlMyRank = null;
    target.llTitle = null;
  }
}
