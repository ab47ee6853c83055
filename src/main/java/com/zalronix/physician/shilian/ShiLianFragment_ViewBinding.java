/*
 * Butter Knife binding for ShiLianFragment. The constructor finds each bound view in the inflated
 * layout and stores it on the fragment's fields. For the nine clickable ids, it also attaches
 * debouncing listeners that forward to onViewClicked. unbind clears those fields and listeners and
 * may run only once per binding. The binding keeps its own reference to every clickable view so it
 * can detach listeners even from views with no fragment field.
 */
package com.zalronix.physician.shilian;

import android.view.View;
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

public class ShiLianFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It becomes null in unbind, which is how a second unbind is
     * detected.
     */
    private ShiLianFragment target;

    /**
     * Each clickable view is held here so unbind can remove its listener. tv_pk and ig_rule have
     * no fragment field, so this is their only reference.
     */
    private View viewIgLevel1;
    private View viewIgLevel2;
    private View viewIgLevel3;
    private View viewLl1;
    private View viewIgPk;
    private View viewIgStartPk;
    private View viewTvPk;
    private View viewIgRank;
    private View viewIgRule;

    @UiThread
    public ShiLianFragment_ViewBinding(final ShiLianFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted text names the field in that error.
        target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
        target.igLevel = Utils.findRequiredViewAsType(source, R.id.ig_level, "field 'igLevel'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.igStar1 = Utils.findRequiredViewAsType(source, R.id.ig_star1, "field 'igStar1'", ImageView.class);
        target.igStar2 = Utils.findRequiredViewAsType(source, R.id.ig_star2, "field 'igStar2'", ImageView.class);
        target.igStar3 = Utils.findRequiredViewAsType(source, R.id.ig_star3, "field 'igStar3'", ImageView.class);
        target.ig1 = Utils.findRequiredViewAsType(source, R.id.ig1, "field 'ig1'", ImageView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        target.tvWinNum = Utils.findRequiredViewAsType(source, R.id.tv_win_num, "field 'tvWinNum'", TextView.class);
        target.rlLevel = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
        target.igPass = Utils.findRequiredViewAsType(source, R.id.ig_pass, "field 'igPass'", ImageView.class);
        // This local is reused for each clickable view in turn.
        View view;
        // Views that are both a field and a click target are looked up once, cast for the field,
        // then kept for unbind.
        view = Utils.findRequiredView(source, R.id.ig_level1, "field 'igLevel1' and method 'onViewClicked'");
        target.igLevel1 = Utils.castView(view, R.id.ig_level1, "field 'igLevel1'", ImageView.class);
        viewIgLevel1 = view;
        // A debouncing listener ignores clicks that follow too closely after one just handled, so
        // a double tap does not open a screen twice. The anonymous listener captures target, which
        // is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ig_level2, "field 'igLevel2' and method 'onViewClicked'");
        target.igLevel2 = Utils.castView(view, R.id.ig_level2, "field 'igLevel2'", ImageView.class);
        viewIgLevel2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ig_level3, "field 'igLevel3' and method 'onViewClicked'");
        target.igLevel3 = Utils.castView(view, R.id.ig_level3, "field 'igLevel3'", ImageView.class);
        viewIgLevel3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_1 forwards to onViewClicked like the rest, so what a tap does is decided there.
        view = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
        target.ll1 = Utils.castView(view, R.id.ll_1, "field 'll1'", LinearLayout.class);
        viewLl1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ig_pk, "field 'igPk' and method 'onViewClicked'");
        target.igPk = Utils.castView(view, R.id.ig_pk, "field 'igPk'", ImageView.class);
        viewIgPk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The PK start button is both a fragment field and a click target.
        view = Utils.findRequiredView(source, R.id.ig_start_pk, "field 'igStartPk' and method 'onViewClicked'");
        target.igStartPk = Utils.castView(view, R.id.ig_start_pk, "field 'igStartPk'", ImageView.class);
        viewIgStartPk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ig_rank, "field 'igRank' and method 'onViewClicked'");
        target.igRank = Utils.castView(view, R.id.ig_rank, "field 'igRank'", ImageView.class);
        viewIgRank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_pk and ig_rule are only click targets, so they are not cast or stored on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.tv_pk, "method 'onViewClicked'");
        viewTvPk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The rule button is bound the same way as tv_pk.
        view = Utils.findRequiredView(source, R.id.ig_rule, "method 'onViewClicked'");
        viewIgRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied into a local so the fields can be cleared after this.target is set
        // to null.
        ShiLianFragment target = this.target;
        // A second unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment holds no views, so any view access after unbind finds null.
        target.tvReward = null;
        target.tvRate = null;
        target.igLevel = null;
        target.tvLevel = null;
        target.igStar1 = null;
        target.igStar2 = null;
        target.igStar3 = null;
        target.ig1 = null;
        target.tvTotalNum = null;
        target.tvWinNum = null;
        target.rlLevel = null;
        target.igPass = null;
        target.igLevel1 = null;
        target.igLevel2 = null;
        target.igLevel3 = null;
        target.ll1 = null;
        target.igPk = null;
        target.igStartPk = null;
        target.igRank = null;

        // Removing the listeners drops the views' links back to the fragment through the captured
        // target.
        viewIgLevel1.setOnClickListener(null);
        viewIgLevel1 = null;
        viewIgLevel2.setOnClickListener(null);
        viewIgLevel2 = null;
        viewIgLevel3.setOnClickListener(null);
        viewIgLevel3 = null;
        viewLl1.setOnClickListener(null);
        viewLl1 = null;
        viewIgPk.setOnClickListener(null);
        viewIgPk = null;
        viewIgStartPk.setOnClickListener(null);
        viewIgStartPk = null;
        viewIgRank.setOnClickListener(null);
        viewIgRank = null;
        // Views that have no fragment field are released here as well.
        viewTvPk.setOnClickListener(null);
        viewTvPk = null;
        viewIgRule.setOnClickListener(null);
        viewIgRule = null;
    }
}
