/*
 * Plays a live broadcast through a Gensee Player and shows its document, vote, Q&A and chat pages
 * as tabs. initViews builds the Player, gives it the video, chat and Q&A views, hands the same
 * Player to four tab fragments, reads the connection fields from intent extras and calls joinLive.
 * The Player reports back through the OnPlayListener methods below, which move view changes onto
 * the main thread with the handler or runOnUiThread. Touches on liveLayout go to
 * VideoGestureListener: vertical swipes set volume or brightness, and taps show or hide the
 * control bars. Fullscreen and back switch orientation, and orientationListener later hands
 * rotation back to the sensor. onDestroy disables the listener, clears the handler and releases
 * the Player.
 */
package com.zalronix.physician.kecheng.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSChatView;
import com.gensee.view.GSQaView;
import com.gensee.view.GSVideoView;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zalronix.physician.App;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.CustomAlertDialog;
import com.zalronix.physician.mvc.BaseActivity;
import com.zalronix.physician.utils.HandUpTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播观看页面
 */
public class ZYSeedingActivity extends BaseActivity implements OnPlayListener, View.OnClickListener {
    private static final String TAG = "ZYSeedingActivity";
    /**
     * Message codes for handler. They are posted by Player callbacks, by initViews, by the tap
     * handler and by resetControlsTimer, and handleMessage acts on them on the main thread.
     */
    private static final int MSG_JOIN_SUCCESS = 4;
    private static final int MSG_LEAVE_KICKED = 5;
    private static final int MSG_HIDE_LOADING = 7;
    private static final int MSG_RECONNECTING = 8;
    private static final int MSG_RESERVED_9 = 9;
    private static final int MSG_HIDE_CONTROLS = 10;
    private static final int MSG_RESET_ADJUST = 11;
    private static final int MSG_HIDE_ADJUST_BOXES = 12;
    private static final int MSG_RESERVED_13 = 13;
    private static final int MSG_LIVE_NOT_START = 14;
    private ZYLiveDocFragment docFragment;
    private ZYLiveVoteFragment voteFragment;
    private ZYLiveQaFragment qaFragment;
    private ZYLiveChatFragment chatFragment;
    /**
     * Filled in initViews in the order doc, vote, Q&A, chat. TabPagerAdapter.tabTitles is indexed
     * by the same positions, so the two must stay in step.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;
    @BindView(R.id.view_jky_player_fullscreen)
    ImageView playerFullscreen;
    @BindView(R.id.app_video_title)
    TextView app_video_title;
    @BindView(R.id.app_video_finish)
    ImageView videoFinish;
    @BindView(R.id.app_video_hand)
    TextView videoHand;
    @BindView(R.id.app_video_current_num)
    TextView currentNum;           // 当前在线人数
    @BindView(R.id.live_layout)
    LinearLayout liveLayout;
    @BindView(R.id.live_relativelayout)
    RelativeLayout liveRelativeLayout;
    @BindView(R.id.rl_gif_layout)
    RelativeLayout rl_gif_layout;
    @BindView(R.id.iv_cup_gif)
    ImageView iv_cup_gif;
    @BindView(R.id.live_videoview)
    GSVideoView gsVideoView;
    @BindView(R.id.app_video_brightness_box)
    LinearLayout videoBrightnessBox;
    @BindView(R.id.app_video_brightness)
    TextView videoBrightness;
    @BindView(R.id.app_video_volume_box)
    LinearLayout videoVolumeBox;
    @BindView(R.id.app_video_volume_icon)
    ImageView videoVolumeIcon;
    @BindView(R.id.app_video_volume)
    TextView videoVolume;
    @BindView(R.id.app_live_bottom_box_layout)
    LinearLayout videoBottomBox;
    @BindView(R.id.app_live_top_box_layout)
    LinearLayout videoTopBox;
    private Context activityContext;
    /**
     * Invite dialog, built lazily on the first invite and then reused. Later invites only change
     * its message, so its Accept and Reject buttons are fixed when it is created.
     */
    private CustomAlertDialog dialog;   // 上麦提示
    /**
     * Id of the most recent invite, stored by showInviteDialog. onMicNotify passes it back in
     * player.inviteAck.
     */
    private int inviteId;          // 打开麦克风的id标识
    private Player player;         //播放器
    /**
     * Set to true only when MSG_JOIN_SUCCESS is handled, and cleared by releasePlayer.
     * onBackPressed asks for confirmation only while it is true.
     */
    private boolean joined = false;//标记用户是否加入直播间
    /**
     * Maximum of STREAM_MUSIC, read once in initViews. adjustVolume uses it to turn a swipe
     * fraction into volume steps and a step into a percentage.
     */
    private int maxVolume;
    /**
     * Tracks whether the top and bottom bars are shown. A single tap flips it, and
     * MSG_HIDE_CONTROLS clears it.
     */
    private boolean controlsVisible;

    /**
     * Uses the shared player, which releasePlayer sets to null, so this must only run while the
     * activity still holds a player.
     */
    private void toggleMic(boolean open) {
        player.openMic(this, open, null);
    }

    /**
     * Runs when a touch ends without the gesture detector consuming it, as after a scroll.
     * Resetting the saved levels to -1 makes the next swipe read the current volume and brightness
     * as its new base. The hide message is removed before it is re-posted so that only one timer
     * is pending; the boxes stay up until 500 ms after the last lift.
     */
    private void resetControlsTimer() {
        savedVolume = -1;
        savedBrightness = -1;
        if (lastTouchTime >= 0) {
            handler.removeMessages(MSG_RESET_ADJUST);
            handler.sendEmptyMessage(MSG_RESET_ADJUST);
        }
        handler.removeMessages(MSG_HIDE_ADJUST_BOXES);
        handler.sendEmptyMessageDelayed(MSG_HIDE_ADJUST_BOXES,
                500);
    }

    private OrientationEventListener orientationListener;
    /**
     * True after code forces portrait, false after it forces landscape. orientationListener uses
     * it to decide which physical posture should return control to the sensor.
     */
    private boolean orientationLocked;
    private boolean isRotating = false;
    /**
     * Brightness and volume at the start of the current swipe, with -1 meaning not yet read. Each
     * swipe adds its whole travel to this base instead of stepping from the previous call, so the
     * level follows the finger back and forth.
     */
    private float savedBrightness = -1;
    private int savedVolume = -1;
    private long lastTouchTime = -1;
    private long hideDelayMillis = 5000;

    /**
     * Maps the display rotation to an ActivityInfo orientation while allowing for the device's
     * natural orientation. If rotation 0/180 comes with height > width, or rotation 90/270 with
     * width > height, the device is naturally portrait and the first table applies. Otherwise the
     * second table applies. Example: a phone at ROTATION_90 with 1920x1080 gives LANDSCAPE from
     * the first table. A tablet at ROTATION_0 with 1920x1200 fails both tests and also gets
     * LANDSCAPE, from the second table.
     */
    private int getScreenOrientation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int orientation;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        if (((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width)
                || ((rotation == Surface.ROTATION_90
                || rotation == Surface.ROTATION_270) && width > height)) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        } else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        return orientation;
    }

    /**
     * percent is the swipe's share of the video height, positive when moving up. On the first call
     * of a swipe the base comes from the window; a value of zero or below, such as the negative
     * value a window has when it follows the system brightness, becomes 0.5. The sum is clamped to
     * [0.01, 1]. Example: base 0.5 and a 30% upward swipe give 0.8, shown as "80%". A 60% downward
     * swipe gives -0.1, which is clamped to 0.01 and shown as "1%".
     */
    private void adjustBrightness(float percent) {
        if (savedBrightness < 0) {
            savedBrightness = getWindow().getAttributes().screenBrightness;
            if (savedBrightness <= 0) {
                savedBrightness = 0.5f;
            } else {
                if (savedBrightness < 0.01f) {
                    savedBrightness = 0.01f;
                }
            }
        }
        videoBrightnessBox.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        lpa.screenBrightness = savedBrightness + percent;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        int p = (int) (lpa.screenBrightness * 100);
        videoBrightness.setText(p + "%");
        getWindow().setAttributes(lpa);
    }

    /**
     * The music-stream volume is read once per swipe as the base. Then maxVolume * percent is
     * added, with the int cast truncating toward zero, and the result is clamped to [0,
     * maxVolume]. Example: maxVolume 15, base 5, percent 0.3: (int)4.5 = 4, so volume 9, shown as
     * 60%. With percent -0.5: (int)-7.5 = -7, giving -2, clamped to 0, shown as "off" with the
     * muted icon. Flag 0 sets the volume without showing the system volume UI.
     */
    private void adjustVolume(float percent) {
        if (savedVolume == -1) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (savedVolume < 0) {
                savedVolume = 0;
            }
        }
        int volume = (int) (maxVolume * percent) + savedVolume;

        if (volume > maxVolume) {
            volume = maxVolume;
        } else {
            if (volume < 0) {
                volume = 0;
            }
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        double doubleV = (volume * 1.0 / maxVolume) * 100;
        int p = (int) doubleV;
        String text = p + "%";
        if (p == 0) {
            text = "off";
        }
        videoVolumeIcon.setImageResource(p == 0 ? R.drawable.ic_volume_off_white_36dp
                : R.drawable.ic_volume_up_white_36dp);
        videoBrightnessBox.setVisibility(View.GONE);
        videoVolumeBox.setVisibility(View.VISIBLE);
        videoVolume.setVisibility(View.VISIBLE);
        videoVolume.setText(text);
    }

    private AudioManager audioManager;

    /**
     * Created as a field while the activity is constructed on the main thread, so it runs on the
     * main looper. Callbacks from the Player post here so that they touch views and state only on
     * that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_JOIN_SUCCESS:
                    // 标记用户已加入直播间
                    joined = true;
                    break;
                case MSG_LEAVE_KICKED:
                    //被踢出直播间
                    showKickedDialog();
                    break;
                case MSG_HIDE_LOADING:
                    setLoading(false, "");
                    break;
                case MSG_RECONNECTING:
                    setLoading(true, "正在重连...");
                    break;
                // Posted 3 s after initViews and after each tap that shows the bars. A tap that
                // hides them does not remove a pending message; that message later only sets GONE
                // again.
                case MSG_HIDE_CONTROLS:
                    if (videoBottomBox != null
                            && videoTopBox != null) {
                        videoBottomBox.setVisibility(View.GONE);
                        videoTopBox.setVisibility(View.GONE);
                    }
                    controlsVisible = false;
                    break;
                case MSG_HIDE_ADJUST_BOXES:
                    videoVolumeBox.setVisibility(View.GONE);
                    videoBrightnessBox.setVisibility(View.GONE);
                    videoBrightnessBox.setVisibility(View.GONE);
                    break;
                // Shows the not-started overlay and loads the animated drawable into it with
                // Glide, caching the decoded resource on disk.
                case MSG_LIVE_NOT_START:
                    rl_gif_layout.setVisibility(View.VISIBLE);
                    Glide.with(activityContext).load(R.drawable.gif_live_not_start).
                            diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv_cup_gif);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhibo_seeding_layout;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initViews() {
        // Registers with the App's activity list. onDestroy removes it again.
        App.getInstance().addActivity(this);
        // 常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        activityContext = this;
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final GestureDetector gestureDetector = new GestureDetector(this,
                new VideoGestureListener());
        liveLayout.setClickable(true);
        // If the gesture detector handles the event, it is consumed. Otherwise only ACTION_UP does
        // extra work, and returning false leaves the event to liveLayout's own handling.
        liveLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector.onTouchEvent(event))
                    return true;
                // 处理手势结束
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        resetControlsTimer();
                        break;
                }
                return false;
            }

        });
        // 转到竖直或水平方向时恢复随传感器旋转
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                if ((orientation >= 0 && orientation <= 30)
                        || orientation >= 330
                        || (orientation >= 150 && orientation <= 210)) {
                    if (orientationLocked) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        orientationListener.disable();
                    }
                } else if ((orientation >= 90 && orientation <= 120)
                        || (orientation >= 240 && orientation <= 300)) {
                    if (!orientationLocked) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        orientationListener.disable();
                    }
                }
            }
        };
        // One Player is shared by the video, chat and Q&A views and by all four fragments, so
        // releasing it affects all of them.
        player = new Player();
        player.setGSQaView((GSQaView) findViewById(R.id.impqaview));
        player.setGSChatView((GSChatView) findViewById(R.id.impchatview));
        player.setGSVideoView(gsVideoView);
        docFragment = ZYLiveDocFragment.newInstance(null);
        docFragment.setPlayer(player);
        voteFragment = ZYLiveVoteFragment.newInstance(null);
        voteFragment.setPlayer(player);
        qaFragment = ZYLiveQaFragment.newInstance(null);
        qaFragment.setPlayer(player);
        chatFragment = ZYLiveChatFragment.newInstance(null);
        chatFragment.setPlayer(player);

        fragments.add(docFragment);
        fragments.add(voteFragment);
        fragments.add(qaFragment);
        fragments.add(chatFragment);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager = findViewById(R.id.live_tab_viewpager);
        tabLayout = findViewById(R.id.live_tab);

        // A limit of 4 keeps the three off-screen pages attached as well as the current one, so
        // FragmentStatePagerAdapter does not destroy them while the user swipes. Destroying them
        // would drop the Player set through setPlayer.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        app_video_title.setText(getIntent().getStringExtra("title"));
        playerFullscreen.setOnClickListener(this);
        videoHand.setOnClickListener(this);
        videoFinish.setOnClickListener(this);

        // The connection fields come from intent extras. joinLive reads serviceType with equals,
        // so a missing "ServiceType" extra throws there.
        joinPassword = getIntent().getStringExtra("Code");
        domain = getIntent().getStringExtra("Domain");
        liveId = getIntent().getStringExtra("Num");
        serviceType = getIntent().getStringExtra("ServiceType");
        userName = getIntent().getStringExtra("UserName");
        tableId = getIntent().getStringExtra("TableId");

        // 加入直播间
        joinLive();

        // The bars start visible and hide after 3 s unless a tap re-posts the timer.
        controlsVisible = true;
        handler.sendMessageDelayed(
                handler.obtainMessage(MSG_HIDE_CONTROLS), 3000);
    }

    // 踢出直播间弹出框
    protected void showKickedDialog() {
        // Has only a confirm button, which finishes the activity. The Player is then released in
        // onDestroy.
        CustomAlertDialog dialog = new CustomAlertDialog(activityContext).builder();
        dialog.setMsg("你已经被踢出");
        dialog.setTitle("提示");
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show(true);
    }

    /**
     * 显示是否退出直播间
     */
    public void showLeaveDialog() {

        // Cancel just closes the dialog. Confirm finishes the activity, and onDestroy does the
        // leave and release.
        CustomAlertDialog dialog = new CustomAlertDialog(activityContext).builder();
        dialog.setMsg("确定离开");
        dialog.setTitle("提示");
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show(true);
    }

    private String joinPassword;
    private String domain;
    private String liveId;
    private String serviceType;
    private String userName;
    private String tableId;

    // 加入直播间
    public void joinLive() {
        InitParam initParam = new InitParam();//初始化参数
        initParam.setDomain(domain);
        initParam.setLiveId(liveId);
        initParam.setNickName(userName);
        initParam.setJoinPwd(joinPassword);
        if (serviceType.equals("webcast")) {
            initParam.setServiceType(ServiceType.WEBCAST);
        } else {
            initParam.setServiceType(ServiceType.TRAINING);
        }
        showProgress();
        player.join(getApplicationContext(), initParam, this);
    }

    /**
     * Moves the progress change onto the main thread, because it is called from Player callbacks
     * as well as from the handler.
     */
    private void setLoading(final boolean isLoading, final String loadText) {

        runOnUiThread(new Runnable() {
            public void run() {
                if (isLoading) {
                    showProgress();
                } else {
                    dismissProgress();
                }
            }
        });
    }

    /**
     * Serves the fixed fragment list. getPageTitle indexes the four-entry tabTitles array, so the
     * list must hold at most four fragments in title order. A null list counts as zero pages.
     * POSITION_NONE makes the pager rebuild every page whenever notifyDataSetChanged is called.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        public String[] tabTitles = new String[]{"文档", "投票", "问答", "聊天"};
        public List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments != null && fragments.size() > 0 ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public void onCaching(boolean isCaching) {
    }

    @Override
    public void onVideoSize(int videoWidth, int videoHeight, boolean isPortrait) {
        GenseeLog.d(TAG, "onVideoSize");
    }

    @Override
    public void onAudioLevel(int level) {
    }

    @Override
    public void onLiveInfo(LiveInfo arg0) {
    }

    @Override
    public void onDocSwitch(int docId, String docName) {
    }

    @Override
    public void onInvite(final int id, final boolean isInvite) {
        // Moves to the main thread before building or showing the dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInviteDialog(id, isInvite);
            }
        });
    }

    /**
     * The type text follows the id: 1 shows audio, 2 shows video, and any other id shows audio and
     * video. Example: id 2 gives a message inviting the user to open video. An invite with isOpen
     * false closes the mic at once, without a dialog.
     */
    private void showInviteDialog(int id, final boolean isOpen) {
        inviteId = id;
        if (isOpen) {
            String type = id == 1 ? "音频" : id == 2 ? "视频" : "音视频";
            if (dialog == null) {
                dialog = new CustomAlertDialog(activityContext).builder().
                        setPositiveButton("接受", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleMic(true);
                    }
                }).setNegativeButton("拒绝", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleMic(false);
                    }
                });
            }
            dialog.setMsg("老师邀请你打开" + type);
            dialog.show(true);
        } else {
            toggleMic(false);
        }
    }

    /**
     * Leaves and releases the player whether or not the join succeeded, then clears player and
     * joined, so a second call does nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            player.leave();
            player.release(this);
            player = null;
            joined = false;
        }
    }

    private void showExitDialog(final String text) {
        // Used by onLeave. It moves to the main thread and builds a new dialog on each call;
        // confirm finishes the activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomAlertDialog dialog = new CustomAlertDialog(activityContext).builder();
                dialog.setMsg(text);
                dialog.setTitle("提示");
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                dialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show(true);
            }
        });
    }

    @Override
    public void onVideoBegin() {
    }

    @Override
    public void onVideoEnd() {
        GenseeLog.d(TAG, "onVideoEnd");
        showToastOnUiThread("视频已停止");
    }

    @Override
    public void onDataLoaded(Object o) {

    }

    @Override
    public void onBackPressed() {
        // Before the join succeeds, back falls through to the default behaviour with no
        // confirmation.
        if (joined) {
            showLeaveDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * In landscape, back returns to portrait, locks it, lets orientationListener hand rotation
     * back once the device is upright, shows the document and consumes the key. In any other
     * orientation it shows the leave dialog. The finish button runs the same steps.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                orientationLocked = true;
                orientationListener.enable();
                if (docFragment != null) {
                    docFragment.setDocVisible(true);
                }
                return true;
            } else {
                showLeaveDialog();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPublish(boolean isPublishing) {
    }

    @Override
    public void onReconnecting() {
        //重连
        handler.sendEmptyMessage(MSG_RECONNECTING);
    }

    @Override
    public void onCameraNotify(int notifycode) {
    }

    /**
     * Replies to the pending invite using the stored inviteId. Code 1 acknowledges it as accepted
     * and code 2 as declined. Code 3 shows a toast about the mic failing to open, closes the mic
     * and declines. Other codes are only logged.
     */
    @Override
    public void onMicNotify(final int notifycode) {
        GenseeLog.d(TAG, "onMicNotify notify = " + notifycode);
        switch (notifycode) {
            case 1: {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                player.inviteAck(inviteId, true, null);//同意上麦
                break;
            }
            case 2: {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                player.inviteAck(inviteId, false, null);
                break;
            }
            case 3: {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastOnUiThread("麦克风打开失败，请重试并允许程序打开麦克风");
                    }
                });
                player.openMic(this, false, null);
                player.inviteAck(inviteId, false, null);
                break;
            }
        }
    }

    @Override
    public void onGetUserInfo(UserInfo[] userInfo) {

    }

    /**
     * The listener is disabled first so it cannot change the orientation after teardown. Clearing
     * all handler messages and callbacks also stops any roll-call countdown, so nothing posted
     * earlier touches views or the null player later.
     */
    @Override
    protected void onDestroy() {
        orientationListener.disable();
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onUserJoin(UserInfo userInfo) {
        handler.sendMessage(handler.obtainMessage(1, userInfo));
    }

    @Override
    public void onUserLeave(UserInfo userInfo) {
        handler.sendMessage(handler.obtainMessage(2, userInfo));
    }

    @Override
    public void onUserUpdate(UserInfo userInfo) {
        handler.sendMessage(handler.obtainMessage(3, userInfo));
    }

    @Override
    public void onRosterTotal(final int totalCount) {
        // Writes the online count on the main thread, since currentNum is a view.
        GenseeLog.d(TAG, "onRosterTotal total = " + totalCount);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentNum.setText(String.valueOf(totalCount));
            }
        });
    }

    @Override
    public void onSubject(String subject) {
        GenseeLog.d(TAG, "onSubject subject = " + subject);
    }

    @Override
    public void onPublicMsg(BroadCastMsg broadCastMsg) {
    }

    @Override
    public void onFileShare(int shareStatus, String shareName, String userName) {
    }

    @Override
    public void onFileShareDl(int dlStatus, String fileName, String userName) {
    }

    @Override
    public void onGotoPay(PayInfo payInfo) {
    }

    @Override
    public void onIdcList(List<PingEntity> list) {
    }

    @Override
    public void onModuleFocus(int module) {
    }

    @Override
    public void onScreenStatus(boolean isAutoOn) {
    }

    @Override
    public void onVideoDataNotify() {
    }

    @Override
    public void onLiveText(String languageText, String content) {
        // Shows live text as a toast in three lines: a label, the language and the content.
        showToastOnUiThread("文字直播" + "\n语言：" + languageText + "\n内容：" + content);
    }

    @Override
    public void onThirdVote(String chose) {

    }

    @Override
    public void onLottery(int time, String userName) {

    }

    @Override
    public void onRedBagTip(RewardResult rewardResult) {

    }

    @Override
    public void onRewordEnable(boolean isOpenReword, boolean isAnchor) {

    }

    /**
     * The posted Runnable keeps its own dialog and countdown and re-posts itself every second. Its
     * first run creates the dialog. Each run shows the remaining seconds and then decrements; once
     * the count drops below zero it dismisses the dialog and acknowledges not signed. Example:
     * second = 3 shows 3, 2, 1 and 0 about a second apart, and the fourth run auto-declines.
     * Pressing sign removes the pending run, so the countdown stops. Each new roll call posts a
     * separate Runnable with its own dialog.
     */
    @Override
    public void onRollcall(final int second) {
        handler.post(new Runnable() {
            CustomAlertDialog dialog = null;
            private int timeSecond;

            @Override
            public void run() {
                if (dialog == null) {
                    timeSecond = second;
                    dialog = new CustomAlertDialog(activityContext)
                            .builder()
                            .setMsg("")
                            .setPositiveButton("签到", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitAck(true);
                                }
                            }).setCancelable(true);
                    dialog.show(true);
                }
                dialog.setMsg("点名倒计时剩余秒数：" + timeSecond);
                timeSecond--;
                if (timeSecond < 0) {
                    dialog.dismiss();
                    submitAck(false);
                } else {
                    handler.postDelayed(this, 1000);
                }
            }

            private void submitAck(final boolean isSign) {
                handler.removeCallbacks(this);
                // The result toast goes through showToastOnUiThread, so it does not depend on
                // which thread runs this callback.
                player.rollCallAck(isSign, new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean isOk, int nRet, String szErr) {
                        showToastOnUiThread(isOk ? (isSign ? "本次签到成功"
                                : "您本次未签到") : "操作失败");
                    }
                });
            }
        });
    }

    @Override
    public void onPageSize(int pageWidth, int pageHeight, int docShowType) {
    }

    /**
     * Umeng session tracking needs onPause and onResume to be called in pairs, as here.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // In landscape the finish button repeats the back-key steps; otherwise it asks whether
            // to leave.
            case R.id.view_jky_player_fullscreen://最大化
                toggleFullscreen();
                break;

            case R.id.app_video_finish://返回
                if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    orientationLocked = true;
                    orientationListener.enable();
                    if (docFragment != null) {
                        docFragment.setDocVisible(true);
                    }
                } else {
                    showLeaveDialog();
                }
                break;
            case R.id.app_video_hand:
                // Each click builds and starts a new HandUpTimer with the player, the hand label,
                // 60 000 ms and 1000 ms.
                long delayTime = 1000 * 60;
                HandUpTimer handUpTimer = new HandUpTimer(player, videoHand, delayTime, 1000);
                handUpTimer.start();
                break;
        }

    }

    /**
     * Forces the opposite of the current orientation and sets orientationLocked to match.
     * orientationListener then restores sensor rotation once the device is physically turned to
     * the forced posture. The document page is hidden in landscape and shown in portrait.
     */
    public void toggleFullscreen() {
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationLocked = true;
            orientationListener.enable();
            if (docFragment != null) {
                docFragment.setDocVisible(true);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            orientationLocked = false;
            orientationListener.enable();
            if (docFragment != null) {
                docFragment.setDocVisible(false);
            }
        }
    }


    /**
     * A simple gesture listener that derives from
     * SimpleOnGestureListener
     */
    public class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean firstScroll;
        private boolean isHorizontalScroll;
        private boolean isRightSide;

        @Override
        public boolean onDown(MotionEvent e) {
            firstScroll = true;
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            // e1 is the down event, so lengthY is the total travel since touch-down, positive when
            // moving up. Example: with a 600 px video view, an upward move of 150 px gives percent
            // 0.25. A down x beyond half the display width adjusts volume; otherwise it adjusts
            // brightness. Mostly horizontal gestures change neither.
            float downX = e1.getX();
            float lengthY = e1.getY() - e2.getY();

            if (firstScroll) {
                isHorizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                isRightSide = downX > 0.5 * (activityContext.getResources().getDisplayMetrics().widthPixels);
                firstScroll = false;
            }
            if (!isHorizontalScroll) {
                float length = gsVideoView.getHeight();
                float percent = lengthY / length;
                if (isRightSide) {
                    adjustVolume(percent);
                } else {
                    adjustBrightness(percent);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * 单击
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Showing the bars removes any pending hide message and posts a new one, so they stay
            // for a full 3 s after each tap that shows them.
            if (controlsVisible) {
                videoBottomBox.setVisibility(View.GONE);
                videoTopBox.setVisibility(View.GONE);
                controlsVisible = false;
            } else {
                videoBottomBox.setVisibility(View.VISIBLE);
                videoTopBox.setVisibility(View.VISIBLE);
                controlsVisible = true;
                handler.removeMessages(MSG_HIDE_CONTROLS);
                handler.sendMessageDelayed(
                        handler.obtainMessage(MSG_HIDE_CONTROLS), 3000);
            }
            return true;
        }

        /**
         * 双击
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any orientation other than portrait takes the landscape branch: the activity hides
        // liveRelativeLayout, switches to the exit-fullscreen icon, sets the fullscreen and
        // no-limits window flags and hides the document. Portrait reverses every one of these
        // steps. FLAG_FULLSCREEN is changed on a copy of the attributes, so setAttributes is
        // needed before it takes effect.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        //切换成横屏
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            onFullscreenChanged(false);
            liveRelativeLayout.setVisibility(View.GONE);
            playerFullscreen.setImageResource(R.drawable.ic_not_fullscreen);
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (docFragment != null) {
                docFragment.setDocVisible(false);
            }
        } else {
            onFullscreenChanged(true);
            liveRelativeLayout.setVisibility(View.VISIBLE);
            playerFullscreen.setImageResource(R.drawable.player_fullscreen);
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (docFragment != null) {
                docFragment.setDocVisible(true);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    private void onFullscreenChanged(boolean isFullScreen) {
    }

    /**
     * Values matched against stopCode in onLeave and code in onJoin. onJoin also handles the
     * literals 10, 11 and 12, which are outside this set.
     */
    interface LiveStatusCodes {
        int LEAVE_SELF = 1;      // 退出
        int KICKED = 2;         // 被踢出直播间
        int LEAVE_TIMEOUT = 3;      // 连接超时
        int LIVE_STOPPED = 4;      // 直播已经停止
        int LEAVE_NETWORK = 5;      // 请检查网络、直播间等状态
        int JOIN_SUCCESS = 6;      // 加入成功
        int JOINING = 7;      // 正在加入
        int JOIN_FAILED = 8;      // 连接失败
        int KICKED_BY_OTHER_DEVICE = 14;//相同用户在其他设备上加入
    }

    @Override
    public void onLeave(int stopCode) {
        // Codes without a case, including the join codes, leave text null, so no dialog is shown.
        // A kick both posts MSG_LEAVE_KICKED and shows the exit dialog, so two dialogs appear.
        String text = null;
        switch (stopCode) {
            case LiveStatusCodes.LEAVE_SELF:
                text = "您已经退出直播间";
                break;
            case LiveStatusCodes.KICKED:
                text = "您已被踢出直播间";
                handler.sendEmptyMessage(MSG_LEAVE_KICKED);
                break;
            case LiveStatusCodes.LEAVE_TIMEOUT:
                text = "连接超时，您已经退出直播间";
                break;
            case LiveStatusCodes.LIVE_STOPPED:
                text = "直播已经停止";
                break;
            case LiveStatusCodes.LEAVE_NETWORK:
                text = "您已退出直播间，请检查网络、直播间等状态";
                break;
            case LiveStatusCodes.KICKED_BY_OTHER_DEVICE:
                text = "被踢出直播间（相同用户在其他设备上加入）";
                break;
            default:
        }
        if (null != text) {
            showExitDialog(text);
        }
    }

    @Override
    public void onJoin(int code) {
        // Every branch sets text, and the default adds the raw code, so a toast always appears.
        // Example: code 9 gives "加入返回错误9". The progress from joinLive is hidden for every code.
        // Only the success code marks the user as joined, and code 11 also shows the not-started
        // overlay.
        String text = null;
        switch (code) {
            case LiveStatusCodes.JOIN_SUCCESS:
                text = "加入成功";
                handler.sendEmptyMessage(MSG_JOIN_SUCCESS);
                break;
            case LiveStatusCodes.JOINING:
                text = "正在加入";
                break;
            case LiveStatusCodes.JOIN_FAILED:
                text = "连接失败";
                break;
            case 11:
                handler.sendEmptyMessage(MSG_LIVE_NOT_START);
                text = "直播还未开始";
                break;
            case 10:
                text = "连接服务器失败";
                break;
            case 12:
                text = "人数已满";
                break;
            default:
                text = "加入返回错误" + code;
                break;
        }
        setLoading(false, "");
        if (null != text) {
            showToastOnUiThread(text);
        }
    }

    @Override
    public void onErr(int errcode) {
        // Every branch sets text, and unknown codes show the raw value, for example "错误：errCode =
        // -105". The progress indicator is hidden first.
        String text = null;
        switch (errcode) {
            case -108:
                text = "第三方认证失败";
                break;
            case -107:
                text = "initparam参数不全";
                break;
            case -106:
                text = "service  错误，请确认是webcast还是training";
                break;
            case -104:
                text = "网络不可用，请检查网络连接正常后再试";
                break;
            case -103:
                text = "站点不可用，请联系客服或相关人员";
                break;
            case -101:
                text = "请求超时，稍后重试";
                break;
            case -100:
                text = "域名domain不正确";
                break;

            case 0:
                text = "编号不存在";
                break;
            case 4:
                text = "口令错误";
                break;
            case 5:
                text = "站点登录帐号或登录密码错误";
                break;
            default:
                text = "错误：" + "errCode = " + errcode;
                break;
        }
        setLoading(false, "");
        if (null != text) {
            showToastOnUiThread(text);
        }
    }

    /**
     * Can be called from any thread: null text is ignored, and the toast is shown on the main
     * thread with the application context.
     */
    private void showToastOnUiThread(final String text) {
        if (null == text) {
            return;
        }
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
