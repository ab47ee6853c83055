/*
 * Runs the PK matchmaking screen. initData reads the grade from the intent bundle, asks the
 * presenter for a notice and slides both avatars inward; a delayed handler message then shows the
 * match icon. A SocketBean reply either ends the screen or creates the socket client, then starts
 * a 2-second poll timer and a 30-second on-screen countdown. Each poll goes through the handler to
 * the presenter's loadRanking. A MatchPkUserBean reply with status 1 moves to PKSecondActiviy,
 * while status 2 or 3 stops everything and finishes.
 */
package com.zalronix.physician.shilian.pk;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.common.utils.AppLogger;
import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.MatchPkUserBean;
import com.zalronix.physician.bean.SocketBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.shilian.JWebSocketClient;
import com.zalronix.physician.shilian.PracticePresenter;
import com.zalronix.physician.shilian.ShiLianContract;
import com.zalronix.physician.utils.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URI;
import java.util.Timer;
import java.util.TimerTask;

public class PKMainActiviy extends BaseMvpActivity<PracticePresenter> implements ShiLianContract.View2 {

    @BindView(R.id.ig_fire)
    ImageView igFire;
    @BindView(R.id.ig_head)
    CircleImageView igHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ig_match)
    ImageView igMatch;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ig_left)
    ImageView igLeft;
    @BindView(R.id.ig_right)
    ImageView igRight;
    private Timer pollTimer;
    private int elapsed = 0;
    /**
     * Created in a field initializer on the activity's thread, so messages posted from the Timer's
     * background thread run here, where views and the presenter can be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //what=2：入场动画结束，显示匹配图标；其他：每 2 秒查询一次匹配结果，最多 30 秒
            if (msg.what == 2) {
                igMatch.setVisibility(View.VISIBLE);
            } else {
                // Caps polling at 15 requests: each tick adds 2, so ticks 1 to 15 send elapsed 2,
                // 4, …, 30, and every later tick returns here without a request.
                if (elapsed >= 30) {
                    return;
                }
                elapsed += 2;
                AppLogger.log("" + elapsed);
                // Sends this user's socket id, the seconds waited so far and the grade, and the
                // reply arrives in onDataLoaded as a MatchPkUserBean.
                presenter.loadRanking(websocketId, elapsed, grade);
            }
        }
    };
    private CountDownTimer countDownTimer;
    private Bundle intentBundle;
    private int grade;
    private int subgrade;
    private String gradeName;
    private String matchSocketId;
    private String websocketId;
    private String pkKey;
    private JWebSocketClient socketClient;

    /**
     * Used on every exit that abandons matching; unlike onDestroy it also closes the shared socket
     * client.
     */
    private void stopTimers() {
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        JWebSocketClient.getInstance("").close();
    }

    /**
     * Moves the view horizontally by maxx pixels over 1.5 s, and fill-after keeps it at the end
     * position instead of snapping back.
     */
    private void slideIn(ImageView view, int minx, int maxx) {
        TranslateAnimation animation = new TranslateAnimation(0,
                maxx, 0, 0);
        animation.setDuration(1500);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBar(this);
        // If the bundle is absent, grade and subgrade stay 0 and gradeName stays null.
        intentBundle = getIntent().getBundleExtra("yishi_bundle");
        if (intentBundle != null) {
            grade = intentBundle.getInt("grade");
            subgrade = intentBundle.getInt("subgrade");
            gradeName = intentBundle.getString("gradeName");
        }
        tvLevel.setText(gradeName);
        tvName.setText(DensityUtils.formatName(AppPrefs.getNickName()));
        // For example, grade 3, subgrade 2 and group 7 give the key "3_2_7".
        pkKey = "" + grade + "_" + subgrade + "_" + AppPrefs.getUserGroupId();
        presenter.loadNotice(pkKey);
        // igLeft moves 177 dp right while igRight moves 177 dp left, both over 1500 ms, so they
        // meet together.
        slideIn(igLeft, 1, DensityUtils.dp2px(context, 177));
        TranslateAnimation animation = new TranslateAnimation(0,
                -DensityUtils.dp2px(context, 177), 0, 0);
        animation.setDuration(1500);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        igRight.startAnimation(animation);
        // The 1500 ms delay equals the slide duration, so the match icon appears as the avatars
        // stop.
        handler.sendEmptyMessageDelayed(2, 1500);
    }

    @Override
    protected PracticePresenter createPresenter() {
        return new PracticePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shilian_pk_main;
    }

    @Override
    public void onDataLoaded(Object data) {
        if (data instanceof SocketBean) {
            SocketBean socketBean = (SocketBean) data;
            // A null status does not equal "0" and takes the connect branch.
            if (TextUtils.equals("0", socketBean.getStatus())) {
                ToastUtils.showShort("您今日PK次数已经达到上限，休息一下，来日再战！");
                finish();
            } else {
                String host = socketBean.getServer();
                websocketId = socketBean.getWebsocketId();
                AppPrefs.setMyWebsocketId(websocketId);
                URI uri = URI.create(host);
                socketClient = new JWebSocketClient(uri, context);
                JWebSocketClient.getInstance(host);

                // The first poll fires immediately (delay 0), then one every 2000 ms until
                // cancelled.
                pollTimer = new Timer();
                pollTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                }, 0, 2000);
                // Ticks every second for 30 s, and integer division shows whole seconds left, e.g.
                // 29999 ms displays "29".
                countDownTimer = new CountDownTimer(30*1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvTime.setText(millisUntilFinished / 1000 + "");
                        AppLogger.log("" + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                countDownTimer.start();
            }
        } else if (data instanceof MatchPkUserBean) {
            MatchPkUserBean matchPkUserBean = (MatchPkUserBean) data;
            //判断返回的状态，status=1已匹配，2今日次数已达上限，3暂未匹配到对手
            int status = matchPkUserBean.getStatus();
            if (1 == status) {
                // On a match, the timer, countdown and queued handler messages are all stopped so
                // no further loadRanking goes out. stopTimers is not used, so the socket stays
                // open for the next screens.
                pollTimer.cancel();
                countDownTimer.cancel();
                handler.removeCallbacksAndMessages(null);
                matchSocketId = matchPkUserBean.getMatchWebscoketId();
                AppPrefs.setWebsocketId(matchSocketId);
                Bundle bundle = new Bundle();
                // PKSecondActiviy reads "other" and "gradeName" back from its bundle and forwards
                // the whole bundle onward.
                bundle.putSerializable("other", matchPkUserBean);
                bundle.putInt("grade", grade);
                bundle.putString("socketId", websocketId);
                bundle.putString("gradeName", gradeName);
                AppManager.getInstance().startActivity(context, PKSecondActiviy.class, bundle);
                finish();
            } else if (2 == status) {
                // Queued handler messages are not removed here; onDestroy removes them after
                // finish.
                stopTimers();
                ToastUtils.showShort("您今日PK次数已经达到上限，休息一下，来日再战！");
                finish();
            } else if (3 == status) {
                stopTimers();
                ToastUtils.showShort("暂未匹配到对手，请稍后再试");
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving by back also closes the socket, unlike a normal onDestroy.
        stopTimers();
    }

    @Override
    protected void onDestroy() {
        // The socket stays open: the match screens that follow still use it.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Drops queued poll and show-icon messages so none reach views or the presenter after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        stopTimers();
        finish();
    }
}
