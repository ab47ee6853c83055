package com.zalronix.physician.zytv.danmaku.ijk.media.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalronix.physician.customview.ForScreenView;

import java.util.ArrayList;

/**
 * 课程视频播放控件：在系统 VideoView 上播放 m3u8 地址或本地缓存文件。
 * 选集切换时通过宿主传入的 Handler 发消息 6 (arg1 = 选集下标)，由宿主页面换课；
 * 播放出错时回调实现了 DownloadRequestListener 的宿主 Activity。
 * urlHolder 是投屏层，它显示 (isShowing) 时宿主不在本地播放。
 * 线路、清晰度、倍速菜单不在这里：对应的 setter 只接收参数。
 */
public class VideoPlayView extends FrameLayout {
    // 与 ZYm3u8PlayerDetailsActivity.MSG_REFRESH_PLAYER 相同
    private static final int MSG_REFRESH_PLAYER = 6;

    public View tipLayout;
    public ForScreenView urlHolder;

    private VideoView videoView;
    private TextView titleView;
    private Activity hostActivity;
    private Handler handler;
    private MoreRequestListener moreListener;
    private RefreshRequestListener refreshListener;

    private String url = "";
    private int currentPosition;
    // 为 true 时下一次 play 从 setCurrentPosition 给的位置开始，否则从当前进度接着播 (换线路)
    private boolean isFirst = true;
    // startPlayback 之后 play 和 resumePlayback 才会开始播放
    private boolean started;
    // 高/宽，竖屏时按它定高；0 表示按布局的高度
    private float scaleRatio;
    private ArrayList<String> episodes = new ArrayList<>();
    private int episodeIndex;

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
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
        urlHolder = new ForScreenView(context);
        urlHolder.setVisibility(GONE);
        urlHolder.setVideoPlayView(this);
        addView(urlHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initPlayer() {
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playNextVideo();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (hostActivity instanceof DownloadRequestListener) {
                    ((DownloadRequestListener) hostActivity).onPlayError(episodeIndex, "what=" + what + ",extra=" + extra);
                }
                // false: VideoView 照常提示无法播放
                return false;
            }
        });
    }

    public void play(String url, int isAllowed) {
        if (!isFirst) {
            currentPosition = videoView.getCurrentPosition();
        }
        isFirst = false;
        this.url = url;
        videoView.setVideoPath(url);
        if (currentPosition > 0) {
            videoView.seekTo(currentPosition);
        }
        if (started) {
            videoView.start();
        }
    }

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

    public void release() {
        videoView.stopPlayback();
    }

    public void restoreProgress(int position, boolean seek) {
        if (seek && position > 0) {
            videoView.seekTo(position);
        }
    }

    /**
     * 标清地址是 play 的地址；高清、超清交给投屏层。倍速地址没有菜单使用。
     */
    public void setPlaybackUrls(String highUrl, String midUrl, String onePointHalfUrl, String twoUrl) {
        urlHolder.setUrls(midUrl, highUrl);
    }

    /**
     * type 形如 "16:9"。
     */
    public void setScaleType(String type) {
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

    public void setVideoLine(int count) {
    }

    public void setVideoLineSelect(int line) {
    }

    public void setXuanJiSelectIndex(int index) {
        episodeIndex = index;
        updateTitle();
    }

    public void setEpisodes(ArrayList<String> titles, int index) {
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
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels, MeasureSpec.EXACTLY);
        } else if (scaleRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * scaleRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateTitle() {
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
