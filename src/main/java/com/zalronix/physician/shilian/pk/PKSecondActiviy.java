/*
 * Shows the two matched players facing each other, then hands off to the quiz screen. initData
 * fills both name and level rows from the bundle and saved nickname, then slides the two panels
 * toward each other over 3 s. A delayed message to jumpHandler then shows the match icon, starts
 * PKDaTiActivity with the same bundle and finishes. Presenter replies are ignored.
 */
package com.zalronix.physician.shilian.pk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.MatchPkUserBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.shilian.PracticePresenter;
import com.zalronix.physician.shilian.ShiLianContract;
import com.zalronix.physician.utils.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PKSecondActiviy extends BaseMvpActivity<PracticePresenter> implements ShiLianContract.View2 {
    @BindView(R.id.ig_head)
    CircleImageView igHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ig_match)
    ImageView igMatch;
    @BindView(R.id.ig_other_head)
    CircleImageView igOtherHead;
    @BindView(R.id.tv_other_name)
    TextView tvOtherName;
    @BindView(R.id.tv_other_level)
    TextView tvOtherLevel;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    private MatchPkUserBean otherUser;
    private Bundle extras;
    private String gradeName;

    //入场动画结束后进入答题页
    private Handler jumpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            igMatch.setVisibility(View.VISIBLE);
            // Forwards the received bundle unchanged, so it still carries "other", "grade",
            // "socketId" and "gradeName" from the matchmaking screen.
            AppManager.getInstance().startActivity(context, PKDaTiActivity.class, extras);
            finish();
        }
    };

    /**
     * Same slide as on the matchmaking screen but over 3000 ms; fill-after holds the panel at its
     * end position.
     */
    private void slideIn(View view, int minx, int maxx) {
        TranslateAnimation animation = new TranslateAnimation(0,
                maxx, 0, 0);
        animation.setDuration(3000);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBar(this);
        extras = getIntent().getBundleExtra("yishi_bundle");
        if (extras != null) {
            gradeName = extras.getString("gradeName");
            // otherUser is only set when the bundle exists, so the bundle with key "other" is
            // required for the lines below.
            otherUser = (MatchPkUserBean) extras.getSerializable("other");
        }
        tvLevel.setText(gradeName);
        tvName.setText(DensityUtils.formatName(AppPrefs.getNickName()));
        tvOtherLevel.setText(otherUser.getGradName());
        tvOtherName.setText(DensityUtils.formatName(otherUser.getNickName()));
        // rlLeft moves 340 dp right and rlRight 340 dp left, both in 3000 ms.
        slideIn(rlLeft, 1, DensityUtils.dp2px(context, 340));
        TranslateAnimation animation = new TranslateAnimation(0,
                -DensityUtils.dp2px(context, 340), 0, 0);
        animation.setDuration(3000);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        rlRight.startAnimation(animation);
        // The 3000 ms delay matches the slide, so the jump happens as the panels meet.
        jumpHandler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    protected PracticePresenter createPresenter() {
        return new PracticePresenter();
    }

    @Override
    public void onDataLoaded(Object data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.shilian_pk_second;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending jump so leaving early does not open the quiz screen.
        jumpHandler.removeCallbacksAndMessages(null);
    }

}
