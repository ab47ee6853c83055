/*
 * Shows the trial home screen: reward stars, win rate, match counts, a grade badge and star level
 * taken from a ShiLianBean. It also has buttons that open the level, PK, record, ranking and rule
 * screens. Each onResume asks the presenter to refresh, and the result comes back through
 * onDataLoaded. The fragment also times how long the page is visible: resumeTime opens a period,
 * and leaving the page logs the whole seconds as an "A3001_trial_page" event and resets it to 0.
 * The buttons that depend on data do nothing until the first bean has arrived.
 */
package com.zalronix.physician.shilian;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.common.utils.AppLogger;
import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.analytics.DeviceInfo;
import com.zalronix.physician.analytics.EventStore;
import com.zalronix.physician.analytics.TrackEvent;
import com.zalronix.physician.bean.ShiLianBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpFragment;
import com.zalronix.physician.shilian.chuangguan.ChuangGuanShiLianActivity;
import com.zalronix.physician.shilian.jilu.CheckRecordActiviy;
import com.zalronix.physician.shilian.leaderboard.LeaderBoardActivity;
import com.zalronix.physician.shilian.pk.PKMainActiviy;
import com.zalronix.physician.shilian.rule.RuleActivity;
import com.zalronix.physician.utils.weight.ConfirmDialog;

public class ShiLianFragment extends BaseMvpFragment<PracticePresenter> implements ShiLianContract.View2 {
    /**
     * The last value passed to setUserVisibleHint. onPause logs time only while this is true.
     */
    private boolean visibleToUser;

    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.ig_level)
    ImageView igLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ig_star1)
    ImageView igStar1;
    @BindView(R.id.ig_star2)
    ImageView igStar2;
    @BindView(R.id.ig_star3)
    ImageView igStar3;
    @BindView(R.id.ig1)
    ImageView ig1;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_win_num)
    TextView tvWinNum;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.ig_pass)
    ImageView igPass;
    @BindView(R.id.ig_level1)
    ImageView igLevel1;
    @BindView(R.id.ig_level2)
    ImageView igLevel2;
    @BindView(R.id.ig_level3)
    ImageView igLevel3;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ig_pk)
    ImageView igPk;
    @BindView(R.id.ig_start_pk)
    ImageView igStartPk;
    @BindView(R.id.ig_rank)
    ImageView igRank;
    /**
     * The latest loaded data. It is null until the first load, which onViewClicked checks before
     * reading it.
     */
    private ShiLianBean levelBean;
    /**
     * Start of the current visible period in milliseconds. A value of 0 means no period is open,
     * and each path that logs resets it to 0 so a period is counted once.
     */
    private long resumeTime;

    @Override
    protected int getLayoutId() {
        return R.layout.shilian_main;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBar(getActivity());
        AppLogger.log("ShiLianFragment加载");
    }

    @Override
    protected PracticePresenter createPresenter() {
        return new PracticePresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        if (data instanceof ShiLianBean) {
            levelBean = (ShiLianBean) data;
            tvReward.setText("可用奖励：" + levelBean.getLastStar());
            tvRate.setText("胜率：" + levelBean.getWinRate() + "%");
            tvWinNum.setText(levelBean.getWinCount() + "场");
            tvTotalNum.setText(levelBean.getPkCount() + "场");
            tvLevel.setText(levelBean.getGradeName());
            // Grades 1 to 6 each have their own badge; any other value falls back to the grade 1
            // image.
            int grade = levelBean.getGrade();
            if (grade == 1) {
                igLevel.setImageResource(R.drawable.shi_lian_upgrade_xuetu);
            } else if (grade == 2) {
                igLevel.setImageResource(R.drawable.shi_lian_upgrade_zhuli);
            } else if (grade == 3) {
                igLevel.setImageResource(R.drawable.shi_lian_upgrade_chuji);
            } else if (grade == 4) {
                igLevel.setImageResource(R.drawable.shi_lian_upgrade_zhongji);
            } else if (grade == 5) {
                igLevel.setImageResource(R.drawable.shi_lian_upgrade_gaoji);
            } else if (grade == 6) {
                igLevel.setImageResource(R.drawable.shi_lian_upgrade_zhuren);
            } else {
                igLevel.setImageResource(R.drawable.shi_lian_upgrade_xuetu);
            }

            // SubGrade 1 to 3 shows that many stars and hides the rest; any other value leaves star
            // visibility as it was.
            int subGrade = levelBean.getSubGrade();
            if (1 == subGrade) {
                igStar1.setVisibility(View.VISIBLE);
                igStar2.setVisibility(View.GONE);
                igStar3.setVisibility(View.GONE);
            } else if (2 == subGrade) {
                igStar1.setVisibility(View.VISIBLE);
                igStar2.setVisibility(View.VISIBLE);
                igStar3.setVisibility(View.GONE);
            } else if (3 == subGrade) {
                igStar1.setVisibility(View.VISIBLE);
                igStar2.setVisibility(View.VISIBLE);
                igStar3.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("试炼之地可见onPause");

        // The difference is cast to int and then divided, so 95,400 ms becomes 95 seconds.
        // Resetting to 0 stops a later setUserVisibleHint(false) from logging the same period
        // again.
        if (visibleToUser && resumeTime != 0) {
            EventStore.addEvent(new TrackEvent((int) (System.currentTimeMillis() - resumeTime) / 1000, "A3001_trial_page", "A3001_trial_page", DeviceInfo.getDeviceId()));
            resumeTime = 0;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("试炼之地可见onResume");
        // A period is opened only if none is running, so a resume that follows
        // setUserVisibleHint(true) keeps that earlier start time.
        if (resumeTime == 0) {
            resumeTime = System.currentTimeMillis();
        }
        // Reloading on every resume means the figures update after the user returns from a level
        // or PK screen.
        presenter.refresh();
    }

    @OnClick({R.id.tv_pk,R.id.ig_level1, R.id.ig_level2, R.id.ig_level3, R.id.ll_1, R.id.ig_pk,  R.id.ig_start_pk, R.id.ig_rank, R.id.ig_rule})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        int id = view.getId();
        // The level and PK-start cases read levelBean, so they are ignored until data has loaded.
        // The record, ranking and rule buttons work without it.
        if (levelBean == null && (id == R.id.ig_level1 || id == R.id.ig_level2 || id == R.id.ig_level3 || id == R.id.ig_start_pk)) {
            return;
        }
        switch (view.getId()) {
            // The first level has no unlock check. The level is passed as a string and the grade
            // as an int.
            case R.id.ig_level1:
                bundle.putString("BreakthroughLevel", "1");
                bundle.putInt("grade",levelBean.getGrade());
                AppManager.getInstance().startActivity(getActivity(), ChuangGuanShiLianActivity.class, bundle);
                EventStore.addEvent(new TrackEvent("A3001_trial_barrier_simple", "A3001_trial_barrier_simple", DeviceInfo.getDeviceId()));
                break;
            case R.id.ig_level2:
                // Level 2 opens only when the unlock flag equals exactly 1; any other value shows
                // the unlock rules dialog instead.
                if (1 != levelBean.getGameLv2Unlock()) {
                    showUnlockTip();
                    return;
                }
                bundle.putInt("grade",levelBean.getGrade());
                bundle.putString("BreakthroughLevel", "2");
                AppManager.getInstance().startActivity(getActivity(), ChuangGuanShiLianActivity.class, bundle);
                EventStore.addEvent(new TrackEvent("A3001_trial_barrier_hard", "A3001_trial_barrier_hard", DeviceInfo.getDeviceId()));
                break;
            case R.id.ig_level3:
                // Level 3 uses the same rule as level 2, with its own unlock flag.
                if (1 != levelBean.getGameLv3Unlock()) {
                    showUnlockTip();
                    return;
                }
                bundle.putInt("grade",levelBean.getGrade());
                bundle.putString("BreakthroughLevel", "3");
                AppManager.getInstance().startActivity(getActivity(), ChuangGuanShiLianActivity.class, bundle);
                EventStore.addEvent(new TrackEvent("A3001_trial_barrier_hardest", "A3001_trial_barrier_hardest", DeviceInfo.getDeviceId()));

                break;

            // The image and the text both open the same record screen.
            case R.id.ig_pk:
            case R.id.tv_pk:
                AppManager.getInstance().startActivity(getActivity(), CheckRecordActiviy.class, null);
                break;
            case R.id.ig_start_pk:
                // The PK screen receives grade, subgrade and grade name from the loaded data.
                bundle.putInt("grade", levelBean.getGrade());
                bundle.putInt("subgrade", levelBean.getSubGrade());
                bundle.putString("gradeName", levelBean.getGradeName());
                AppManager.getInstance().startActivity(getActivity(), PKMainActiviy.class, bundle);
                EventStore.addEvent(new TrackEvent("A3001_trial_pk", "A3001_trial_pk", DeviceInfo.getDeviceId()));
                break;
            case R.id.ig_rank:
                AppManager.getInstance().startActivity(getActivity(), LeaderBoardActivity.class, null);
                EventStore.addEvent(new TrackEvent("A3001_trial_ranking", "A3001_trial_ranking", DeviceInfo.getDeviceId()));

                break;
            case R.id.ig_rule:
                AppManager.getInstance().startActivity(getActivity(), RuleActivity.class, null);
                break;
        }
    }

    /**
     * A single-button dialog that explains how many stars the previous difficulty needs before
     * this one unlocks. Its only button dismisses it.
     */
    private void showUnlockTip() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage("请先完成上一难度等级获得54颗星评价且一半关卡获得3星评价，才能解锁此难度等级")
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                })
                .setPositiveTextColor(getResources().getColor(R.color.baseColor))
                .show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            try {
                StatusBarUtil.setStatusBar(getActivity());
            } catch (Exception e) {

            }
        }
        AppLogger.log("试炼之地是否可见" + isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Becoming visible always restarts the period, unlike onResume, which keeps an open
            // one.
            resumeTime = System.currentTimeMillis();
        } else {
            // Hiding closes the period the same way onPause does.
            if (resumeTime != 0) {
                EventStore.addEvent(new TrackEvent((int) (System.currentTimeMillis() - resumeTime) / 1000, "A3001_trial_page", "A3001_trial_page", DeviceInfo.getDeviceId()));
                resumeTime = 0;
            }
        }
    }
}
