/*
 * Stacks a VideoView, a one-line episode title, a hidden tip layer, the bottom menu and the
 * casting layer in one FrameLayout, and plays lesson addresses for a host screen. The host wires
 * it up through its setters and initPlayer, calls play for every address and calls startPlayback
 * once. Until startPlayback has run, play, switchUrl and resumePlayback only load the video or
 * leave it paused. Menu buttons store a mode in showMenu, and onMenuItemClick acts on the tapped
 * row in that mode. The completion listener reads the sleep and play-mode choices made there, and
 * the casting layer's isShowing flag keeps the local video from starting.
 */
package com.zalronix.physician.zytv.danmaku.ijk.media.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalronix.physician.R;
import com.zalronix.physician.adapter.ZYVideoCenterAdapter;
import com.zalronix.physician.api.AppConstants;
import com.zalronix.physician.customview.ForScreenView;
import com.zalronix.physician.utils.ShareHelper;

import java.util.ArrayList;

/**
 * 课程视频播放控件：在系统 VideoView 上播放 m3u8 地址或本地缓存文件。
 * 选集切换时通过宿主传入的 Handler 发消息 6 (arg1 = 选集下标)，由宿主页面换课；
 * 播放出错时回调实现了 DownloadRequestListener 的宿主 Activity。
 * urlHolder 是投屏层，它显示 (isShowing) 时宿主不在本地播放。
 * 底部菜单 (ZYVideoCenterAdapter)：画质、倍速换播放地址并从当前进度接着播；定时关闭和播放模式
 * 决定一课播完以后做什么；分享；投屏打开 urlHolder 搜索设备；线路列出宿主给的线路，选中时发消息 9
 * (arg1 = 线路号，从 1 起) 由宿主换线路。
 */
public class VideoPlayView extends FrameLayout {
    // 与 ZYm3u8PlayerDetailsActivity.MSG_REFRESH_PLAYER 相同
    private static final int MSG_REFRESH_PLAYER = 6;
    // 与 ZYm3u8PlayerDetailsActivity.MSG_SWITCH_LINE 相同
    private static final int MSG_SWITCH_LINE = 9;

    /**
     * Added after the video and title but before the menu and casting layer, so anything put into
     * it covers the video while staying under the menu.
     */
    public View tipLayout;
    /**
     * Added last, so when visible it covers every other child; play and applySpeed read its
     * isShowing flag to keep the local video paused during casting.
     */
    public ForScreenView urlHolder;

    private VideoView videoView;
    private TextView titleView;
    private Activity hostActivity;
    private Handler handler;
    private MoreRequestListener moreListener;
    private RefreshRequestListener refreshListener;

    private String url = "";
    /**
     * Milliseconds to seek to on the next play: set by setCurrentPosition for the first play, or
     * read from the VideoView on later ones; 0 or less means no seek.
     */
    private int currentPosition;
    // 为 true 时下一次 play 从 setCurrentPosition 给的位置开始，否则从当前进度接着播 (换线路)
    private boolean isFirst = true;
    // startPlayback 之后 play 和 resumePlayback 才会开始播放
    private boolean started;
    // 高/宽，竖屏时按它定高；0 表示按布局的高度
    private float scaleRatio;
    /**
     * Episode titles in host order; episodeIndex points into it, and playNextVideo compares
     * against its size to choose between the next episode and a load-more request.
     */
    private ArrayList<String> episodes = new ArrayList<>();
    private int episodeIndex;

    /**
     * Indexed by speedIndex: index 1 (1.0x) is the default, and indexes 3 and 4 (1.5x, 2x) are the
     * only ones that can have their own address.
     */
    private static final float[] SPEEDS = {0.8f, 1.0f, 1.25f, 1.5f, 2.0f};
    // play 给的地址 (流畅) 和各画质、倍速的地址
    private String lessonUrl = "";
    private String highUrl = "";
    private String midUrl = "";
    private String onePointHalfUrl = "";
    private String twoUrl = "";
    // 菜单的选中项，下标同 ZYVideoCenterAdapter 的各列表：画质 0 高清、1 标清、2 流畅
    private int qualityIndex = 2;
    private int speedIndex = 1;
    /**
     * Sleep choice: 1 stops after the current lesson, 2 pauses after 30 minutes, 3 or higher after
     * 60 minutes, and 0 does nothing.
     */
    private int closeIndex;
    /**
     * Play-mode choice read on completion: 0 moves to the next episode, 1 replays the same lesson,
     * and any other value leaves the player stopped at the end.
     */
    private int modelIndex;
    /**
     * Zero-based line row, -1 before any line is chosen; the line message and setVideoLineSelect
     * use line numbers one higher.
     */
    private int lineIndex = -1;
    /**
     * Mode of the open menu list, the same code given to ZYVideoCenterAdapter: 6 quality, 7 speed,
     * 9 sleep, 14 play mode, 10 share, 11 line.
     */
    private int menuMode;
    /**
     * Set in onPrepared; it stays null until the first address has been prepared, and while it is
     * null applySpeed does nothing.
     */
    private MediaPlayer mediaPlayer;
    private RecyclerView menuList;
    private ZYVideoCenterAdapter menuAdapter;
    // 定时关闭 30/60 分钟到时暂停
    private final Runnable sleepTask = new Runnable() {
        @Override
        public void run() {
            pausePlayback();
        }
    };

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // Children are added bottom to top, so each later one draws over the earlier ones.
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setPadding(30, 20, 30, 20);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        tipLayout = new FrameLayout(context);
        tipLayout.setVisibility(GONE);
        addView(tipLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Inflated without a parent and then added with full-size layout parameters.
        View menu = inflate(context, R.layout.view_video_menu, null);
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menuList = menu.findViewById(R.id.video_menu_list);
        menuList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        menuAdapter = new ZYVideoCenterAdapter(context);
        menuAdapter.setOnItemClickListener(this::onMenuItemClick);
        menuList.setAdapter(menuAdapter);
        // Each button opens the shared list in its own mode with the current choice marked; share
        // passes -1 so no row is marked, and the cast button opens no list.
        menu.findViewById(R.id.video_menu_quality).setOnClickListener(v -> showMenu(6, qualityIndex));
        menu.findViewById(R.id.video_menu_speed).setOnClickListener(v -> showMenu(7, speedIndex));
        menu.findViewById(R.id.video_menu_close).setOnClickListener(v -> showMenu(9, closeIndex));
        menu.findViewById(R.id.video_menu_model).setOnClickListener(v -> showMenu(14, modelIndex));
        menu.findViewById(R.id.video_menu_share).setOnClickListener(v -> showMenu(10, -1));
        menu.findViewById(R.id.video_menu_cast).setOnClickListener(v -> startCast());
        menu.findViewById(R.id.video_menu_line).setOnClickListener(v -> showMenu(11, lineIndex));
        urlHolder = new ForScreenView(context);
        urlHolder.setVisibility(GONE);
        urlHolder.setVideoPlayView(this);
        // Both close controls of the casting layer end casting and resume local playback.
        urlHolder.closeForScreenView.setOnClickListener(v -> stopCast());
        urlHolder.closeImageView.setOnClickListener(v -> stopCast());
        addView(urlHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Installs the VideoView listeners and starts the casting layer's setup; without it a finished
     * lesson does nothing, no speed is applied and errors never reach the host. It must run before
     * the first play so that the first prepare already applies the speed.
     */
    public void initPlayer() {
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 定时关闭"播完当前"停在这一课 (只一次)；否则按播放模式：顺序播放播下一集，单集循环重播，播完暂停不动
                if (closeIndex == 1) {
                    closeIndex = 0;
                } else if (modelIndex == 0) {
                    playNextVideo();
                } else if (modelIndex == 1) {
                    // Loop mode rewinds to 0 and starts again on the same address.
                    videoView.seekTo(0);
                    videoView.start();
                }
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                // Runs after every setVideoPath, including the reloads from switchUrl, so a new
                // speed choice takes effect once the new address is prepared.
                applySpeed();
            }
        });
        urlHolder.initCast();
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Only a host Activity that implements DownloadRequestListener hears about the
                // error, with the current episode index and the player's two codes as text.
                if (hostActivity instanceof DownloadRequestListener) {
                    ((DownloadRequestListener) hostActivity).onPlayError(episodeIndex, "what=" + what + ",extra=" + extra);
                }
                // false: VideoView 照常提示无法播放
                return false;
            }
        });
    }

    /**
     * Example: setCurrentPosition(4000) then play(a) loads a at 4,000 ms and clears isFirst; a
     * later play(b) while a is at 12,000 ms loads b at 12,000 ms. A position of 0 means no seek.
     */
    public void play(String url, int isAllowed) {
        if (!isFirst) {
            currentPosition = videoView.getCurrentPosition();
        }
        isFirst = false;
        this.url = url;
        lessonUrl = url;
        // The new address becomes the base quality, so the quality choice returns to its third row
        // while the speed choice stays.
        qualityIndex = 2;
        videoView.setVideoPath(url);
        if (currentPosition > 0) {
            videoView.seekTo(currentPosition);
        }
        // 投屏时只换好地址，关闭投屏层时从这里接着播
        if (started && !urlHolder.isShowing) {
            videoView.start();
        }
    }

    /**
     * Sets started before starting, so later play, switchUrl and resumePlayback calls also start
     * the video.
     */
    public void startPlayback() {
        started = true;
        videoView.start();
    }

    public void pausePlayback() {
        videoView.pause();
    }

    public void resumePlayback() {
        if (started) {
            videoView.start();
        }
    }

    /**
     * Cancels a pending sleep timer so it cannot pause the view after playback has stopped.
     */
    public void release() {
        removeCallbacks(sleepTask);
        videoView.stopPlayback();
    }

    /**
     * Seeks only when seek is true and position is positive; otherwise the progress is left as it
     * is.
     */
    public void restoreProgress(int position, boolean seek) {
        if (seek && position > 0) {
            videoView.seekTo(position);
        }
    }

    /**
     * 画质菜单的高清、标清和倍速菜单的 1.5X、2X 地址；高清、标清也交给投屏层。
     */
    public void setPlaybackUrls(String highUrl, String midUrl, String onePointHalfUrl, String twoUrl) {
        this.highUrl = highUrl;
        this.midUrl = midUrl;
        this.onePointHalfUrl = onePointHalfUrl;
        this.twoUrl = twoUrl;
        // ForScreenView.setUrls takes the standard address first and the high one second.
        urlHolder.setUrls(midUrl, highUrl);
    }

    private void showMenu(int mode, int selected) {
        menuMode = mode;
        menuAdapter.setModeAndSelection(mode, selected, false);
        menuList.setVisibility(VISIBLE);
    }

    /**
     * Hides the list before acting; the position is read in the mode stored by showMenu.
     */
    private void onMenuItemClick(int position) {
        menuList.setVisibility(GONE);
        switch (menuMode) {
            case 6:
                qualityIndex = position;
                switchUrl();
                break;
            case 7:
                speedIndex = position;
                switchUrl();
                break;
            case 9:
                closeIndex = position;
                // Any sleep choice cancels the earlier timer. Position 2 posts 30 * 60 * 1000 =
                // 1,800,000 ms, and 3 or higher posts 3,600,000 ms. Position 1 is handled by the
                // completion listener instead.
                removeCallbacks(sleepTask);
                if (position >= 2) {
                    postDelayed(sleepTask, (position == 2 ? 30 : 60) * 60 * 1000L);
                }
                break;
            case 14:
                modelIndex = position;
                break;
            case 11:
                lineIndex = position;
                if (handler != null) {
                    // The host gets the line number one above the row: the third row sends arg1 3.
                    handler.obtainMessage(MSG_SWITCH_LINE, position + 1, 0).sendToTarget();
                }
                break;
            case 10:
                // The row position indexes SHARE_MEDIA.values(), so rows map to the enum's
                // declaration order.
                new ShareHelper(hostActivity).share(SHARE_MEDIA.values()[position], AppConstants.SHARE_URL);
                break;
            default:
                break;
        }
    }

    /**
     * 1.5X、2X 有自己的地址时播它，否则播所选画质的地址 (为空时 play 的地址)，从当前进度接着播。
     */
    private void switchUrl() {
        String speedUrl = speedUrl();
        // Example: quality 0 with speed 4 and a non-empty twoUrl plays twoUrl; quality 0 with
        // speed 2 plays highUrl, or lessonUrl if highUrl is empty.
        String qualityUrl = qualityIndex == 0 ? highUrl : qualityIndex == 1 ? midUrl : lessonUrl;
        url = !TextUtils.isEmpty(speedUrl) ? speedUrl : TextUtils.isEmpty(qualityUrl) ? lessonUrl : qualityUrl;
        // Read before setVideoPath, because once the new address is loading the VideoView no
        // longer reports the old progress.
        int position = videoView.getCurrentPosition();
        videoView.setVideoPath(url);
        videoView.seekTo(position);
        // Before startPlayback the new address is only loaded and sought.
        if (started) {
            videoView.start();
        }
    }

    /**
     * 所选倍速自己的地址 (1.5X、2X)，别的倍速为 ""。
     */
    private String speedUrl() {
        // Indexes 3 and 4 are 1.5x and 2x in SPEEDS.
        return speedIndex == 3 ? onePointHalfUrl : speedIndex == 4 ? twoUrl : "";
    }

    /**
     * 播的是倍速自己的地址时按原速，否则把所选倍速交给播放器。
     */
    private void applySpeed() {
        // Example: speed 4 while twoUrl is loaded gives rate 1; speed 4 with an empty twoUrl plays
        // the quality address at SPEEDS[4], which is 2.0.
        boolean ownUrl = !TextUtils.isEmpty(speedUrl()) && url.equals(speedUrl());
        if (mediaPlayer != null) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(ownUrl ? 1f : SPEEDS[speedIndex]));
            // 设倍速会让播放器开始播放；还没开始或投屏时停在这里
            if (!started || urlHolder.isShowing) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * The local video pauses first; stopCast resumes it.
     */
    private void startCast() {
        videoView.pause();
        urlHolder.setVisibility(VISIBLE);
        urlHolder.startDeviceSearch();
    }

    private void stopCast() {
        // resumePlayback starts the video again only after startPlayback has run.
        urlHolder.reset();
        resumePlayback();
    }

    /**
     * type 形如 "16:9"。
     */
    public void setScaleType(String type) {
        // Example: "16:9" gives 9 / 16 = 0.5625, so a portrait view 1080 pixels wide is 607 pixels
        // high. A string that does not split into exactly two parts gives 0, and non-numeric parts
        // throw NumberFormatException.
        String[] parts = type.split(":");
        scaleRatio = parts.length == 2 ? Float.parseFloat(parts[1]) / Float.parseFloat(parts[0]) : 0;
        requestLayout();
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public void setNetController(boolean netController) {
    }

    public void setHostActivity(Activity activity) {
        hostActivity = activity;
    }

    public void setIsLocal(boolean isLocal) {
        urlHolder.setIsLocal(isLocal);
    }

    public void setmIsDownload(boolean isDownload) {
    }

    public void setIsShiTing(boolean isShiTing) {
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    /**
     * Tells the menu adapter how many lines the line list shows.
     */
    public void setVideoLine(int count) {
        menuAdapter.setLineCount(count);
    }

    /**
     * line 从 1 起。
     */
    public void setVideoLineSelect(int line) {
        lineIndex = line - 1;
    }

    /**
     * Only moves the marker and title; the host changes the lesson itself.
     */
    public void setXuanJiSelectIndex(int index) {
        episodeIndex = index;
        updateTitle();
    }

    public void setEpisodes(ArrayList<String> titles, int index) {
        // The caller's titles are copied into the view's own list.
        episodes.clear();
        episodes.addAll(titles);
        episodeIndex = index;
        updateTitle();
    }

    public void setTransLucentStatus(boolean on) {
        if (hostActivity == null) {
            return;
        }
        if (on) {
            hostActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            hostActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Measures again so that onMeasure picks the height for the new orientation.
        requestLayout();
    }

    /**
     * 横屏时先回到竖屏并返回 true (已处理)。
     */
    public boolean handleBackPress() {
        if (hostActivity != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    /**
     * 这里只播放视频，没有纯音频模式。
     */
    public boolean getIsYinPin() {
        return false;
    }

    public int getNowPosition() {
        return episodeIndex;
    }

    public int getDuration() {
        // A negative duration, as the VideoView reports before an address is prepared, reads as 0.
        return Math.max(videoView.getDuration(), 0);
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public String getUrl() {
        return url;
    }

    /**
     * 播下一集：列表里还有就让宿主换到下一集，到了末尾就请宿主加载更多。
     */
    public void playNextVideo() {
        // Example: with 3 titles and index 1, the index becomes 2 and message 6 carries arg1 2. At
        // index 2 the host gets onLoadMore(3), and the index and title stay as they are.
        if (episodeIndex + 1 < episodes.size()) {
            episodeIndex++;
            updateTitle();
            if (handler != null) {
                handler.obtainMessage(MSG_REFRESH_PLAYER, episodeIndex, 0).sendToTarget();
            }
        } else if (moreListener != null) {
            moreListener.onLoadMore(episodeIndex + 1);
        }
    }

    public void setOnPlayerToFatherRequestMore(MoreRequestListener listener) {
        moreListener = listener;
    }

    public void setOnPlayerToFatherRequestRefresh(RefreshRequestListener listener) {
        refreshListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Landscape fills the display height exactly; portrait with a ratio uses the width times
        // the ratio; otherwise the parent's height spec stands.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels, MeasureSpec.EXACTLY);
        } else if (scaleRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * scaleRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateTitle() {
        // An index outside the titles, including any index before setEpisodes has run, shows an
        // empty title.
        titleView.setText(episodeIndex >= 0 && episodeIndex < episodes.size() ? episodes.get(episodeIndex) : "");
    }

    /**
     * position: 请求加载的选集下标。
     */
    public interface MoreRequestListener {
        void onLoadMore(int position);
    }

    public interface RefreshRequestListener {
        void onRefresh(int position);
    }

    /**
     * 由宿主 Activity 实现。
     */
    public interface DownloadRequestListener {
        /**
         * index: 出错时的选集下标；error: 播放器的错误码。
         */
        void onPlayError(int index, String error);
    }
}
