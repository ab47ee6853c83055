/*
 * Hosts a screen-cast control overlay that searches for cast receivers through a ScreenCastManager
 * and lists them. It connects to the tapped receiver, then drives remote playback with play/pause,
 * seek, next-video and a three-level quality choice. All panels share one layout: each show helper
 * first hides every panel through hideAllViews and then reveals its own views, so one state is on
 * screen at a time. The manager reports back through a single listener whose integer codes move
 * the overlay between the list, connecting, connected, failed and error panels and feed the pause
 * flag and seek bar. initCast must run before searching or casting, because those paths go through
 * manager.
 */
package com.zalronix.physician.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.common.utils.AppLogger;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.zalronix.physician.R;
import com.zalronix.physician.adapter.ForScreenAdapter;
import com.zalronix.physician.screencast.ScreenCastListener;
import com.zalronix.physician.screencast.ScreenCastManager;
import com.zalronix.physician.utils.nicedialog.ViewHolder2;
import com.zalronix.physician.zytv.danmaku.ijk.media.view.VideoPlayView;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释：投射屏幕的背景层
 */
public class ForScreenView extends RelativeLayout implements View.OnClickListener {


    private static final String TAG = "ForScreenView";
    /**
     * When true, the next code-1 search callback refills the device list and clears this flag, so
     * later callbacks leave the list alone; reset and the search-again buttons set it back to
     * true.
     */
    private boolean autoConnect = true;

    private static final int MODE_SEARCH = 1, MODE_AUTH = 2, MODE_FAILED = 3, MODE_PLAYING = 4;
    /** Set true by the pause callback (21) and false by start (20) and end (23). */
    private boolean isPaused = false;
    /**
     * Set true when a device search starts and false by reset; setNextPlayUrl only casts the new
     * address while it is true.
     */
    public boolean isShowing = false;
    /**
     * Last playback position reported by callback 25; startCast seeks here after starting an
     * address, and reset and setNextPlayUrl zero it.
     */
    private int progress;
    private int duration;

    /**
     * Number of code-1 search callbacks tolerated while connecting before the overlay shows the
     * failed panel.
     */
    private int maxSearchCount = 6;
    /**
     * True only while the connecting panel is up; the other panel helpers clear it, so the
     * search-count limit only fails a connection that is still pending.
     */
    private boolean blinking = false;
    /**
     * Counts code-1 callbacks; zeroed when connecting starts and whenever it reaches
     * maxSearchCount.
     */
    private int searchCount;

    private View rootView;
    private RecyclerView deviceListView;
    private LinearLayout loadingLayout;
    private RelativeLayout errorLayout;
    private TextView titleView;
    private TextView topChangeView;
    private LinearLayout connectLayout;
    private LinearLayout threeLayout;
    /**
     * Backing list for deviceAdapter, cleared and refilled in place so the adapter keeps the same
     * reference; selectedIndex indexes into it.
     */
    private ArrayList<LelinkServiceInfo> deviceList;
    ForScreenAdapter deviceAdapter;
    private TextView equipmentNameView;
    private TextView stateView;
    private TextView connectChangeView;
    private TextView clarityView;
    public TextView closeForScreenView;

    /*------------------------底部控制栏------------------*/
    private RelativeLayout bottomBoxLayout;
    private SeekBar seekBar;
    public ImageView closeImageView,playPauseView;
    private LinearLayout clarityLayout;
    private TextView normalView, highView, superView;
    private TextView currentTimeView, totalTimeView;

    private int clarityIndex = 0;// 清晰度 0:标清,1:高清,2:超清

    /**
     * Created by initCast; search, connect and playback calls all go through it.
     */
    public ScreenCastManager manager;

    /**
     * Wraps the inflated layout to look up child views and attach click listeners by id.
     */
    private ViewHolder2 dialogHolder;

    private Context context;

    /**
     * Address cast at clarity 0; setNextPlayUrl also replaces it and restarts the cast.
     */
    private String playUrl;

    /**
     * Address cast at clarity 1, taken from the first argument of setUrls.
     */
    private String localUrl;

    /**
     * Address cast at clarity 2, taken from the second argument of setUrls.
     */
    private String backupUrl;

    private boolean isLocal;

    /**
     * Local player that handles the next-video button.
     */
    private VideoPlayView videoPlayView;

    public ForScreenView(Context context) {
        this(context, null);
    }

    public ForScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and wired once per instance.
     */
    public ForScreenView(Context context, AttributeSet attrs, int defAttrStyle) {
        super(context, attrs, defAttrStyle);
        this.context = context;
        initViews();
    }

    private int selectedIndex;//当前选中连接的设备

    ValueAnimator blinkAnimator;

    /**
     * Inflates the overlay into this view, caches its child views and makes this class the click
     * handler for the play, next, clarity and change-device controls. The loading and llThree
     * panels are registered too, but their ids reach the default branch of onClick and do nothing.
     */
    private void initViews() {
        rootView = View.inflate(context, R.layout.view_for_screen, this);
        dialogHolder = ViewHolder2.create(rootView);
        deviceList = new ArrayList<>();
        deviceAdapter = new ForScreenAdapter(context, deviceList, R.layout.item_for_screen);

        titleView = dialogHolder.getView(R.id.tvTitle);
        topChangeView = dialogHolder.getView(R.id.tvTopChange);
        errorLayout = dialogHolder.getView(R.id.rlError);
        loadingLayout = dialogHolder.getView(R.id.llLoading);
        equipmentNameView = dialogHolder.getView(R.id.tvEquipmentName);
        threeLayout = dialogHolder.getView(R.id.llThree);
        deviceListView = dialogHolder.getView(R.id.rvList);
        connectLayout = dialogHolder.getView(R.id.llConnect);
        clarityView = dialogHolder.getView(R.id.tvClarity);
        closeForScreenView = dialogHolder.getView(R.id.tvCloseForScreen);
        stateView = dialogHolder.getView(R.id.tvEquipmentState);
        connectChangeView = dialogHolder.getView(R.id.tvConnectChange);
        bottomBoxLayout = dialogHolder.getView(R.id.rlBottomBox);
        seekBar = dialogHolder.getView(R.id.seekVideo);
        closeImageView = dialogHolder.getView(R.id.ivClose);
        playPauseView = dialogHolder.getView(R.id.ivPlayOrPause);


        clarityLayout = dialogHolder.getView(R.id.llClarity);
        normalView = dialogHolder.getView(R.id.tvNormal);
        highView = dialogHolder.getView(R.id.tvHigh);
        superView = dialogHolder.getView(R.id.tvSuper);
        currentTimeView = dialogHolder.getView(R.id.tvCurrentTime);
        totalTimeView = dialogHolder.getView(R.id.tvTotalTime);
        seekBar.setOnSeekBarChangeListener(seekListener);


        dialogHolder.setOnClickListener(R.id.tvClarity, this);
        dialogHolder.setOnClickListener(R.id.tvConnectChange, this);
        dialogHolder.setOnClickListener(R.id.ivPlayOrPause, this);
        dialogHolder.setOnClickListener(R.id.ivNextVideo, this);


        normalView.setOnClickListener(this);
        highView.setOnClickListener(this);
        superView.setOnClickListener(this);

        topChangeView.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        loadingLayout.setOnClickListener(this);
        threeLayout.setOnClickListener(this);
        deviceListView.setLayoutManager(new LinearLayoutManager(context));
        deviceListView.setAdapter(deviceAdapter);

        // Records the tapped position and switches to the connecting panel with the device name.
        // It then asks the manager to connect without a toast on failure and hands the device over
        // as the selected one; the outcome arrives later as callback 10 or 12.
        deviceAdapter.setOnItemClickListener((view, position) -> {
            selectedIndex = position;
            showConnecting(deviceList.get(position).getName());
            connectToDevice(false);
            selectDevice(deviceList.get(position));
        });

        // Plays the loading animation as a GIF in the loading panel.
        Glide.with(context)
                .asGif()
                .load(R.drawable.gif_for_screen_loading)
                .into((ImageView) dialogHolder.getView(R.id.ivLoading));
    }

    /**
     * Starts or resumes playback on the connected receiver, and shows a toast and returns when
     * there is no manager or no connected device. After a reported pause it resumes in place.
     * Otherwise it picks the address by clarityIndex (0 playUrl, 1 localUrl, anything else
     * backupUrl) and seeks to the stored progress, so a quality switch continues from the last
     * reported position.
     */
    private void startCast() {
        if (manager == null) {
            Toast.makeText(context, "未初始化或未选择设备", Toast.LENGTH_SHORT).show();
            return;
        }
        List<LelinkServiceInfo> connectInfos = manager.getConnectInfos();
        if (connectInfos == null || connectInfos.isEmpty()) {
            Toast.makeText(context, "请先连接设备", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isPaused) {
            isPaused = false;
            manager.resume();
        } else {
            if (clarityIndex == 0) {
                manager.startPlay(playUrl, 102);
            } else if (clarityIndex == 1) {
                manager.startPlay(localUrl, 102);
            } else {
                manager.startPlay(backupUrl, 102);
            }
            manager.seekTo(progress);
            AppLogger.log(TAG,"投屏播放的时候的ur:" + playUrl);
        }
    }

    /**
     * Must run before startDeviceSearch, connecting or casting; it creates the manager, attaches
     * the state listener and initialises the SDK.
     */
    public void initCast() {
        manager = new ScreenCastManager(context);
        manager.setListener(listener);
        manager.initSdk(context);
    }

    /**
     * Returns the overlay to its hidden starting state: the next search refills the list, quality
     * goes back to 0, position to zero and the pause flag off, and browsing stops. The manager is
     * kept, so initCast need not run again.
     */
    public void reset() {
        autoConnect = true;
        isShowing = false;
        setVisibility(GONE);
        playPauseView.setImageResource(R.drawable.class_player_bottom);
        blinking = false;
        if (manager != null) {
            manager.stopBrowse();
        }
        clarityIndex = 0;
        progress = 0;
        isPaused = false;
    }


    /**
     * 设置原始和备份地址
     */
    public void setUrls(String originPlay,String backPlay) {
        localUrl = originPlay;
        backupUrl = backPlay;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPlayOrPause:
                // The icon flips at once, but isPaused itself only changes when the manager
                // reports callback 20 or 21.
                if (isPaused) {
                    manager.resume();
                    playPauseView.setImageResource(R.drawable.class_player_bottom);
                } else {
                    manager.pause();
                    playPauseView.setImageResource(R.drawable.class_puse_bottom);
                }
                break;
            case R.id.ivNextVideo:
                // Delegates to the local player given through setVideoPlayView.
                videoPlayView.playNextVideo();
                break;
            // All three change-device controls restart the search with autoConnect on, so the
            // first search result repaints the device list.
            case R.id.tvTopChange:
            case R.id.tvConnectChange:
            case R.id.rlError:
                showLoading();
                autoConnect = true;
                startDeviceSearch();
                break;
            case R.id.tvClarity:
                showClarity();
                break;
            // Each quality option compares the old index with its own. Choosing the current level
            // only closes the quality panel. A new level clears isPaused so startCast starts the
            // new address instead of resuming. Example: at index 0, tapping high sets clarityIndex
            // to 1 and casts localUrl from the stored progress.
            case R.id.tvNormal:
                int clarity = clarityIndex;
                clarityIndex = 0;
                if (clarity == clarityIndex) {
                    showConnected();
                } else {
                    isPaused = false;
                    showConnected();
                    startCast();
                }
                break;
            case R.id.tvHigh:
                int clarity2 = clarityIndex;
                clarityIndex = 1;
                if (clarity2 == clarityIndex) {
                    showConnected();
                } else {
                    isPaused = false;
                    showConnected();
                    startCast();
                }
                break;
            case R.id.tvSuper:
                int clarity3 = clarityIndex;
                clarityIndex = 2;
                if (clarity3 == clarityIndex) {
                    showConnected();
                } else {
                    isPaused = false;
                    showConnected();
                    startCast();
                }
                break;
            default:
                break;
        }
    }

    public void setIsLocal(boolean local) {
        isLocal = local;
    }


    /**
     * 设置下一曲播放地址
     */
    public void setNextPlayUrl(String nextPlayUrl) {
        // Zeroing progress and the pause flag makes startCast play the new address from its start
        // rather than resume; nothing is cast while the overlay is not showing.
        playUrl = nextPlayUrl;
        progress = 0;
        isPaused = false;
        if (isShowing) {
            startCast();
        }
    }

    /**
     * 设置播放地址
     */
    public void setPlayUrl(String videoUrl) {
        playUrl = videoUrl;
    }

    public void setVideoPlayView(VideoPlayView videoPlayView) {
        this.videoPlayView = videoPlayView;
    }

    /**
     * Shows the loading panel and asks the manager to browse; results arrive as callback 1 or 3.
     * Without a manager only a toast appears and the loading panel stays.
     */
    public void startDeviceSearch() {
        isShowing = true;
        showLoading();
        if (manager != null) {
            manager.browse(0);
        } else {
            Toast.makeText(context, "权限不够", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Connects to the device at selectedIndex. notTips decides whether a missing manager or device
     * produces a toast; the item-click path passes false.
     */
    public void connectToDevice(boolean notTips) {
        LelinkServiceInfo info = deviceList.get(selectedIndex);//连接选中的设备
        if (manager != null && info != null) {
            manager.connect(info);
        } else {
            if (notTips) {
                Toast.makeText(context, "未初始化或未选择设备", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Drives the state text's alpha with the animator's fraction, from 0 to 1 over 2000 ms with
     * deceleration, for 21 runs in all (20 repeats). The animator is built once and reused; reset
     * true ends it, otherwise it starts or restarts.
     */
    private void blink(boolean reset) {
        if (blinkAnimator == null) {
            blinkAnimator = ValueAnimator.ofInt(0, 0);
            blinkAnimator.addUpdateListener(valueAnimator -> {
                float v = valueAnimator.getAnimatedFraction();
                stateView.setAlpha(v);
            });
        }
        blinkAnimator.setDuration(2000);
        blinkAnimator.setInterpolator(new DecelerateInterpolator());
        blinkAnimator.setRepeatCount(20);
        if (reset) {
            blinkAnimator.end();
        } else {
            blinkAnimator.start();
        }
    }


    /**
     * Shows the device list with its title and change button.
     */
    private void showDeviceList() {
        blinking = false;
        hideAllViews();
        showView(deviceListView);
        showView(titleView);
        showView(topChangeView);
    }

    private void showView(View view) {
        if (view != null) {
            view.setVisibility(VISIBLE);
        }

    }

    /**
     * Enters the connecting state: starts the blink, sets blinking and zeroes searchCount so the
     * limit in callback 1 counts from now.
     */
    private void showConnecting(String name) {
        blink(false);
        blinking = true;
        searchCount = 0;
        hideAllViews();
        showView(connectLayout);
        equipmentNameView.setText(name);
        stateView.setText("连接中...");
        stateView.setTextColor(Color.parseColor("#0FD557"));
    }

    /**
     * Stops the blink and shows the connected panel with the change, close, bottom-control and
     * quality views. The quality label follows clarityIndex, and any value other than 0 or 1 shows
     * the top level.
     */
    private void showConnected() {
        blink(true);
        blinking = false;
        hideAllViews();
        stateView.setText("连接成功");
        stateView.setTextColor(Color.parseColor("#0FD557"));
        showView(connectLayout);
        showView(threeLayout);
        showView(connectChangeView);
        showView(closeForScreenView);
        showView(bottomBoxLayout);
        showView(clarityView);
        switch (clarityIndex) {
            case 0:
                clarityView.setText("标清");
                break;
            case 1:
                clarityView.setText("高清");
                break;
            default:
                clarityView.setText("超清");
                break;
        }


    }

    /**
     * Shows the failure text in red with the change button; the quality, close and bottom-control
     * views stay hidden.
     */
    private void showConnectFailed() {
        blink(true);
        blinking = false;
        hideAllViews();
        stateView.setText("连接失败");
        stateView.setTextColor(Color.parseColor("#D61E0F"));
        showView(threeLayout);
        showView(connectLayout);
        showView(connectChangeView);
        hideView(clarityView);
        hideView(closeForScreenView);

    }

    /**
     * Clears blinking so a pending connection limit cannot replace the loading panel with the
     * failed one.
     */
    private void showLoading() {
        blinking = false;
        hideAllViews();
        showView(loadingLayout);

    }

    /**
     * 隐藏所有的控件
     */
    private void hideAllViews() {
        // Every panel helper calls this first, so only the views that helper turns back on are
        // visible.
        hideView(titleView);
        hideView(topChangeView);
        hideView(errorLayout);
        hideView(loadingLayout);
        hideView(connectLayout);
        hideView(threeLayout);
        hideView(deviceListView);
        hideView(bottomBoxLayout);
        hideView(connectChangeView);
        hideView(clarityView);
        hideView(closeForScreenView);
        hideView(clarityLayout);
    }

    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(GONE);
        }

    }

    private void resetSearch() {
        if (manager != null) {
            autoConnect = false;
            manager.stopBrowse();
        }
    }

    /**
     * Opens the quality panel, marking the current level orange and the others white; any index
     * other than 0 or 1 marks the top level.
     */
    private void showClarity() {
        hideAllViews();
        showView(clarityLayout);
        switch (clarityIndex) {
            case 0:
                normalView.setTextColor(getSelectColor());
                highView.setTextColor(getUnSelectColor());
                superView.setTextColor(getUnSelectColor());
                break;
            case 1:
                normalView.setTextColor(getUnSelectColor());
                highView.setTextColor(getSelectColor());
                superView.setTextColor(getUnSelectColor());
                break;
            default:
                normalView.setTextColor(getUnSelectColor());
                highView.setTextColor(getUnSelectColor());
                superView.setTextColor(getSelectColor());
                break;
        }
    }

    private int getSelectColor() {
        return Color.parseColor("#FF9464");
    }

    private int getUnSelectColor() {
        return Color.WHITE;
    }

    /**
     * Passes the tapped device to the manager as its selected target, or shows a toast when there
     * is no manager.
     */
    private void selectDevice(LelinkServiceInfo mSelectInfo) {
        if (manager != null) {
            manager.setSelectInfo(mSelectInfo);
        } else {
            Toast.makeText(context, "未初始化或未选择设备", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives manager state codes, named by their log texts: 1 search results, 2 auth error, 3
     * search failed, 10 connected, 11 disconnected, 12 connect failed, 20 play started, 21 paused,
     * 23 play ended, 25 position update. Other codes are ignored.
     */
    private ScreenCastListener listener = new ScreenCastListener() {
        @Override
        public void onStateChanged(int what, Object info) {
            switch (what) {
                case 1:
                    AppLogger.log(TAG, "搜索成功");
                    // Each result counts toward the connect limit. With maxSearchCount 6, six
                    // result callbacks after showConnecting without a code 10 switch to the failed
                    // panel, but only while the connecting panel is still up.
                    searchCount++;
                    AppLogger.log(TAG, "搜索的次数" + searchCount);
                    if (searchCount >= maxSearchCount) {
                        searchCount = 0;
                        if (blinking) {
                            showConnectFailed();
                        }
                    }
                    // Only the first result after a search repaints the list, so later results do
                    // not pull the user off the connecting or connected panel.
                    if (autoConnect) {
                        autoConnect = false;
                        updateDeviceList(1);
                    }
                    break;
                case 2:
                    Toast.makeText(context, "Auth错误", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    AppLogger.log(TAG, "搜索失败");
                    showSearchError();
                    break;
                case 10:
                    AppLogger.log(TAG, "连接成功");
                    // Playback starts as soon as the connection succeeds; info is cast to String
                    // for the toast.
                    showConnected();
                    startCast();
                    Toast.makeText(context, (String) info, Toast.LENGTH_SHORT).show();
                    break;
                case 12:
                    AppLogger.log(TAG, "连接失败");
                    // Empties the device list; the failure panel then replaces the list view that
                    // updateDeviceList has just shown.
                    updateDeviceList(0);
                    showConnectFailed();
                    break;
                case 11:
                    AppLogger.log(TAG, "连接断开");
                    Toast.makeText(context, "连接已断开", Toast.LENGTH_SHORT).show();
                    // Refreshes the list from the manager's current browse results and shows it.
                    updateDeviceList(1);
                    break;
                case 20:
                    AppLogger.log(TAG, "播放开始");
                    isPaused = false;
                    break;
                case 21:
                    AppLogger.log(TAG, "播放暂停");
                    isPaused = true;
                    break;
                case 23:
                    AppLogger.log(TAG, "播放结束");
                    isPaused = false;
                    break;
                case 25:
                    // info is a long array holding the total duration at index 0 and the current
                    // position at index 1, both narrowed to int. setProgress also fires
                    // onProgressChanged, which updates the current-time text, while the total-time
                    // text is set here.
                    long[] position = (long[]) info;
                    long duration = position[0];//总时长
                    long progress = position[1];
                    seekBar.setMax((int) duration);
                    seekBar.setProgress((int) progress);
                    ForScreenView.this.progress = (int) progress;
                    ForScreenView.this.duration = (int) duration;
                    totalTimeView.setText(formatTime(ForScreenView.this.duration));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(String msg) {
        }
    };

    // 处理视频时间显示
    private String formatTime(int seconds) {
        int sec = seconds % 60;
        int mins = (seconds / 60) % 60;
        int hours = seconds / 3600;

        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, mins, sec);
        } else {
            return String.format("%02d:%02d", mins, sec);
        }
    }

    /**
     * Keeps the current-time text in step with the bar and seeks the receiver only when a drag
     * ends, not on every step.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            ForScreenView.this.currentTimeView.setText(formatTime(i));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            manager.seekTo(progress);
        }
    };

    /**
     * Shows the search error panel; tapping it starts a new search.
     */
    private void showSearchError() {
        blinking = false;
        hideAllViews();
        showView(errorLayout);
    }

    /**
     * Always switches to the device list. Action 1 replaces its contents with the manager's browse
     * results, and any other value empties it; the list is changed in place and the adapter
     * notified.
     */
    private void updateDeviceList(int action) {
        showDeviceList();
        if (action == 1) {
            if (manager != null) {
                List<LelinkServiceInfo> services = manager.getBrowseInfos();
                deviceList.clear();
                deviceList.addAll(services);
                deviceAdapter.notifyDataSetChanged();
            }
        } else {
            deviceList.clear();
            deviceAdapter.notifyDataSetChanged();
        }
    }
}
