/*
 * Plays a course lesson's m3u8 stream, either online from a host saved in AppPrefs or from a local
 * cached file. It also lets the user switch server lines, move between lessons and queue lessons
 * for offline download. initData fixes the order of work: it reads the intent extras and builds
 * the URLs, configures the player view, builds the content area, schedules the timers, binds the
 * download service and then checks permissions before playback starts. One Handler on the main
 * thread receives messages from the timer tasks, the player view and the download path, and turns
 * them into progress saves, line switches, lesson changes and toasts. videoPath, highPath,
 * midPath, localFlag, lessonList and selectedIndex are shared state: playLine and playLesson
 * rewrite them, and later saves and switches read them. Three static listeners pass load-more,
 * refresh and lesson-list events to code outside this class.
 */
package com.zalronix.physician.kecheng.video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edge.pcdn.PcdnManager;
import com.example.common.utils.AppLogger;
import com.google.android.material.tabs.TabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zalronix.physician.App;
import com.zalronix.physician.R;
import com.zalronix.physician.analytics.DeviceInfo;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.KeChengDownloadBean;
import com.zalronix.physician.bean.ZYVideoPlayLineBean;
import com.zalronix.physician.customview.ZYSafeCommonDialog;
import com.zalronix.physician.kecheng.video.mulu.ZYCourseDetailFragment;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.my.offlinedownload.DownloadActivity;
import com.zalronix.physician.my.setting.SettingActivity;
import com.zalronix.physician.provider.ChooseClassData;
import com.zalronix.physician.provider.DownloadDao;
import com.zalronix.physician.service.ZYDownloadService;
import com.zalronix.physician.utils.NetworkUtils;
import com.zalronix.physician.utils.weight.ConfirmDialog;
import com.zalronix.physician.zytv.danmaku.ijk.media.view.VideoPlayView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * m3u8 视频播放页：在线播放、线路切换与离线缓存。
 */
public class ZYm3u8PlayerDetailsActivity extends BaseMvpActivity<LessonVideoPresenter> implements LessonVideoContract.Presenter, VideoPlayView.DownloadRequestListener, ZYCourseDetailFragment.FragmentInteraction {
    /**
     * Name of the JPEG that takePhoto asks the camera app to write inside
     * NetworkUtils.getImageDir(). The same File is passed as a FileProvider content URI on Android
     * N and later, and as a plain file URI before that.
     */
    public static final String SHARE_IMAGE_FILE_NAME = "shizipingjia.jpg";
    //保存观看记录
    private static final int MSG_SAVE_PROGRESS = 1;
    // 保留，未处理
    private static final int MSG_RESERVED_2 = 2;
    // 保留，未处理
    public static final int MSG_RESERVED_3 = 3;
    // 保留，未处理
    public static final int MSG_RESERVED_4 = 4;
    // 保留，未处理
    public static final int MSG_RESERVED_5 = 5;
    /**
     * In offline-download mode the handler replays the player's current episode through
     * onLessonSelected(null, position). Otherwise it asks the course fragment to select lesson
     * msg.arg1 out of lessonList.
     */
    public static final int MSG_REFRESH_PLAYER = 6;
    // 保留，未处理
    public static final int MSG_RESERVED_7 = 7;
    // 保留，未处理
    public static final int MSG_RESERVED_8 = 8;
    // 切换视频线路
    public static final int MSG_SWITCH_LINE = 9;
    // 保留，未处理
    public static final int MSG_RESERVED_10 = 10;
    // 保留，未处理
    public static final int MSG_RESERVED_99 = 99;
    // 缓存
    public static final int MSG_DOWNLOAD_ITEM = 101;
    //提示
    public static final int MSG_SHOW_TOAST = 102;
    //下载提示
    public static final int MSG_REMIND_TICK = 103;
    private static final int OFFSET_SMALL = 80;
    private static final int OFFSET_LARGE = 94;
    private static final float RATIO_LIMIT = 1.8F;
    private static final float RANGE_MIN = -2.0F;
    private static final float RANGE_MAX = 2.0F;
    private static final float NARROW_RANGE_MIN = -1.5F;
    private static final float NARROW_RANGE_MAX = 1.5F;
    private static final int OFFSET_DEFAULT = 80;
    // 拍照请求码
    private static final int REQUEST_TAKE_PHOTO = 222;
    private static final int REQUEST_PHOTO_RESULT = 444;
    /**
     * Stays null until onServiceConnected delivers the binder after bindDownloadService. For that
     * reason onDownloadRequested checks it before calling downloadLesson, which uses it without a
     * check.
     */
    private ZYDownloadService.DownloadBinder downloadBinder;
    /**
     * A single Toast reused by MSG_SHOW_TOAST. Later messages replace its text instead of stacking
     * new toasts.
     */
    private Toast toast;
    /**
     * Set to this activity in initData before the views are bound. Dialogs, network checks, the
     * service binding and the reminder click all read it.
     */
    private Context activityContext;
    //提示
    @BindView(R.id.llRemind)
    LinearLayout llRemind;
    /**
     * Counts the one-second MSG_REMIND_TICK steps while the download reminder bar is visible. It
     * resets to 0 when the bar is hidden.
     */
    private int remindCounter = 0;
    //视图
    @BindView(R.id.view_m3u8_player)
    VideoPlayView videoItemView;
    @BindView(R.id.player_layout)
    LinearLayout playerLayout;
    @BindView(R.id.m3u8_media_viewpage)
    ViewPager mViewpage;
    @BindView(R.id.m3u8_media_indicator)
    TabLayout m3u8_media_indicator;
    @BindView(R.id.lin_doc)
    LinearLayout linDoc;
    //权限
    RxPermissions permissionHelper;
    float touchY;
    //获取传过来的值
    private int classId, classShowType;
    /**
     * selectedIndex indexes lessonList for the lesson now playing. currentPosition is a position
     * in milliseconds: it is read from the intent at start, updated by onPause and
     * savePlaybackProgress, and handed back to restoreProgress in onResume.
     */
    private int lessonId, favoriteFlag, downloadMode, selectedIndex, currentPosition;
    private String classTypeName, videoPath = "", lessonName, classType, typeId, classIds, replayFlag, highPath = "", midPath = "", highUrl = "", midUrl = "";
    /**
     * Passed to every play() call and tested by the seek check task. The default is 1 when the
     * IsAllow extra is absent.
     */
    private int isAllowed;
    /**
     * 1 means the player is on a local cached file. playLine always resets it to 0, and playLesson
     * sets it from the cache state. It also chooses the isOnline value sent with progress, whether
     * PCDN rewriting runs, and how onBackPressed behaves.
     */
    private int localFlag;
    private boolean isLive;
    private boolean isTrial = false;
    /**
     * The first URL handed to play(). It is an online low.m3u8 address, or the raw strVideoPath in
     * local mode, and applyPcdnAddresses may rewrite it.
     */
    private String playUrl = "";
    private boolean hasPendingResume = false;
    /**
     * Starts true and becomes false only in onDestroy. The saves in the handler, onLessonSelected
     * and onPause run only while it is true.
     */
    private boolean isResumed = true;
    //返回的lessonList列表;
    private List<KeChengDownloadBean.RowsBean> lessonList;
    /**
     * Server lines from the presenter. MSG_SWITCH_LINE maps its arg1 values 1, 2 and 3 to indexes
     * 0, 1 and 2.
     */
    private List<ZYVideoPlayLineBean> playLines;
    /**
     * Episode titles rebuilt from lessonList in onLessonSelected and passed to the player's
     * episode picker together with the selected index.
     */
    private ArrayList<String> lessonTitles;
    /**
     * Pages for the ViewPager. Index 0 holds the course-detail fragment, which MSG_REFRESH_PLAYER
     * casts to.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int pageIndex = 0;
    /**
     * Set true after a permission result with request code 1, so the next onResume skips restoring
     * and resuming. onPause clears it again.
     */
    private boolean orientationHandled = false;
    private RelativeLayout rootLayout;
    private Bitmap coverBitmap;

    /**
     * A single Timer thread runs both the progress-save task and, when isAllowed is 0, the seek
     * check task. onDestroy cancels and purges it, then sets it to null.
     */
    Timer playTimer = new Timer();

    /**
     * Created only when isAllowed is 0. An earlier instance is cancelled before the new one is
     * scheduled.
     */
    TimerTask seekCheckTask;

    // 视频播放的保存的定时任务
    TimerTask playTimerTask = new TimerTask() {
        @Override
        public void run() {
            // A fresh Message on every run. initData schedules this task 5 s after start and then
            // every 30 s, so progress is reported about twice a minute while the network is up.
            Message message = new Message();
            // Sending it through the handler moves the save from the Timer thread onto the
            // handler's thread.
            message.what = MSG_SAVE_PROGRESS;
            handler.sendMessage(message);
        }
    };

    /**
     * For a list of lines, the player learns how many lines exist and which 1-based line is
     * selected, namely the one whose host equals the host saved in AppPrefs. Example: three lines
     * with the saved host at index 1 give setVideoLine(3) and setVideoLineSelect(2). If several
     * lines match, the last match is selected.
     */
    @Override
    public void onDataLoaded(Object data) {
        // Only a list of lines is taken. Any other result (EmptyListBean, EmptyBean, the progress
        // report's reply) leaves the current lines unchanged.
        if (!(data instanceof List)) {
            return;
        }
        if (data != null) {
            playLines = (List<ZYVideoPlayLineBean>) data;
            if (playLines != null && playLines.size() > 0 && videoItemView != null) {
                videoItemView.setVideoLine(playLines.size());
                for (int i = 0; i < playLines.size(); i++) {
                    if (TextUtils.equals(playLines.get(i).getSiteBoFangValue(), AppPrefs.getSiteBoFangValue())) {
                        videoItemView.setVideoLineSelect(i + 1);
                    }
                }
            }
        }
    }

    private String onePointHalfUrl = "";
    private String twoUrl = "";

    /**
     * Must run after ButterKnife.bind, because it touches videoItemView, and before setupPlayer,
     * which reads the flags and URLs it fills in. It starts the presenter's line fetch, connects
     * the player's load-more and refresh callbacks, reads the extras and builds every stream
     * address.
     */
    private void initIntentData() {
        lessonList = new ArrayList<>();
        lessonTitles = new ArrayList<>();
        playLines = new ArrayList<>();

        // The reply arrives later in onDataLoaded and fills playLines, which line switching reads.
        this.presenter.fetchVideoInfo();

        videoItemView.initPlayer();
        // The player's requests go to whichever static listener is registered when the call
        // happens. If none is set, the request is dropped.
        videoItemView.setOnPlayerToFatherRequestMore(new VideoPlayView.MoreRequestListener() {
            @Override
            public void onLoadMore(int classId) {
                if (moreListener != null)
                    moreListener.onLoadMore(classId);
            }
        });
        videoItemView.setOnPlayerToFatherRequestRefresh(new VideoPlayView.RefreshRequestListener() {
            @Override
            public void onRefresh(int lessonId) {
                if (refreshListener != null) {
                    refreshListener.onRefresh(lessonId);
                }
            }
        });
        Intent intent = getIntent();
        // Absent extras fall back to the defaults given here: IsAllow 1, ClassShowType 1, other
        // numbers 0, strings null, isLive false.
        isAllowed = intent.getIntExtra("IsAllow", 1);
        isLive = intent.getBooleanExtra("isLive", false);
        currentPosition = intent.getIntExtra("currPosition", 0);
        lessonId = intent.getIntExtra("lessonId", 0);
        classId = intent.getIntExtra("ClassId", 0);
        localFlag = intent.getIntExtra("isLocal", 0);
        lessonName = intent.getStringExtra("lessonName");
        classShowType = intent.getIntExtra("ClassShowType", 1);
        classTypeName = intent.getStringExtra("ClassTypeName");
        typeId = getIntent().getStringExtra("TypeId");
        classType = intent.getStringExtra("ClassType");
        classIds = intent.getStringExtra("ClassIds");
        favoriteFlag = intent.getIntExtra("isShouCang", 0);
        replayFlag = intent.getStringExtra("isHuiFang");


        isTrial = classId == -1;//是否为试听
        // Any start that is not local marks online playback in AppPrefs. onDestroy sets the mark
        // back to "0".
        if (localFlag != 1) {
            AppPrefs.setPlayOnline("1");
        }

        videoPath = intent.getStringExtra("strVideoPath");
        highPath = intent.getStringExtra("highPath");
        midPath = intent.getStringExtra("midPath");

        // 1 means the page was opened from the offline list. The player's tip layout is hidden,
        // and setupContent builds the episode list from the LessonList extra instead of creating
        // the course fragment.
        downloadMode = intent.getIntExtra("isDown", 0);
        if (downloadMode == 1) {
            videoItemView.tipLayout.setVisibility(View.GONE);
        }

        //获取播放地址
        String siteBoFangValue = AppPrefs.getSiteBoFangValue();
        String protocol = AppPrefs.getSiteBoFangProtocol();

        if (localFlag != 1) {
            playUrl = String.format("%s://%s/%s/low.m3u8", protocol, siteBoFangValue, videoPath);
            videoItemView.urlHolder.setPlayUrl(playUrl);
        } else {
            playUrl = videoPath;
            // In local mode the player plays the file path, while urlHolder still gets an online
            // low.m3u8 URL built from the "touPingUrl" extra. A line switch plays that online
            // folder too.
            videoPath = intent.getStringExtra("touPingUrl");
            videoItemView.urlHolder.setPlayUrl(String.format("%s://%s/%s/low.m3u8", protocol, siteBoFangValue, videoPath));

        }
        // Quality URLs get no low.m3u8 suffix, because the path is appended as given. An empty or
        // absent path yields "", so the player receives no address for that quality.
        highUrl = TextUtils.isEmpty(highPath) ? "" : String.format("%s://%s/%s", protocol, siteBoFangValue, highPath);
        midUrl = TextUtils.isEmpty(midPath) ? "" : String.format("%s://%s/%s", protocol, siteBoFangValue, midPath);
        // These two extras are stored as given, with no protocol or host added. playLine and
        // playLesson later pass "" in their place.
        onePointHalfUrl = intent.getStringExtra("onePointHalfPath");
        twoUrl = intent.getStringExtra("twoPath");

        // Runs last so it works on the final values of highUrl, midUrl, playUrl and the two extra
        // URLs.
        applyPcdnAddresses();
    }

    // ----- 播放初始化 -----
    private void setupPlayer() {
        // Pushes the flags and URLs prepared by initIntentData into the player and calls
        // play(playUrl, isAllowed) from currentPosition. The handler is shared so the view can
        // post messages back. The net controller is off here, whereas playLine and playLesson turn
        // it on.
        boolean isLocal = localFlag == 1;
        videoItemView.setIsLocal(isLocal);
        videoItemView.setmIsDownload(downloadMode == 1);
        videoItemView.setIsShiTing(isTrial);
        videoItemView.setHandler(handler);

        // 把各清晰度地址传给 VideoPlayView
        videoItemView.setPlaybackUrls(highUrl, midUrl, onePointHalfUrl, twoUrl);

        videoItemView.setScaleType("16:9");
        videoItemView.setTitleVisible(true);
        videoItemView.setCurrentPosition(currentPosition);
        videoItemView.setNetController(false);
        videoItemView.setHostActivity(this);
        videoItemView.play(playUrl, isAllowed);
    }

    // ----- 内容区初始化（Fragment / 离线列表）-----

    private void setupContent() {
        if (downloadMode == 1) {
            ArrayList<String> titles = new ArrayList<>();
            // ListIndex chooses the starting episode. The player's highlight, its episode list and
            // lessonListListener all receive this same index, and the load-more flag is passed as
            // false.
            int listIndex = getIntent().getIntExtra("ListIndex", 0);
            selectedIndex = listIndex;
            // If the LessonList extra is absent, lessonList becomes null. The list steps in line
            // switching and progress saving are then skipped, but the save still reports progress
            // for the lessonId taken from the intent.
            lessonList = (List<KeChengDownloadBean.RowsBean>) getIntent().getSerializableExtra("LessonList");
            if (lessonList != null) {
                for (int i = 0; i < lessonList.size(); i++) {
                    titles.add(lessonList.get(i).getLessonName());
                }
                videoItemView.setXuanJiSelectIndex(listIndex);
                videoItemView.setEpisodes(titles, listIndex);
                if (lessonListListener != null) {
                    lessonListListener.onLessonsChanged(lessonList, listIndex, false);
                }
                if (videoItemView != null) {
                    videoItemView.setIsFirst(true);
                }
            }
        } else {
            // Gives the fragment the course fields read from the intent. Most keys match the extra
            // names, and the trial and local flags are passed as booleans.
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsShiTing", isTrial);
            bundle.putBoolean("IsLocal", localFlag == 1);
            bundle.putInt("ClassShowType", classShowType);
            bundle.putString("ClassTypeName", classTypeName);
            bundle.putString("ClassIds", classIds);
            bundle.putString("ClassType", classType);
            bundle.putString("TypeId", typeId);
            bundle.putInt("isShouCang", favoriteFlag);
            bundle.putInt("lessonId", lessonId);
            bundle.putString("isHuiFang", replayFlag);

            // 使用 newInstance 创建 Fragment，而不是直接 new
            ZYCourseDetailFragment fragment = ZYCourseDetailFragment.newInstance(bundle);
            // The loop gives every tab the adapter reports a custom view, and takes its text from
            // pageTitles at the same index.
            String[] pageTitles = new String[]{getResources().getString(R.string.class_detail), getResources().getString(R.string.tiku_goto)};
            fragments.add(fragment);
            ZYTabVpAdapter adapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, pageTitles);
            mViewpage.setOffscreenPageLimit(2);
            mViewpage.setAdapter(adapter);
            m3u8_media_indicator.setupWithViewPager(mViewpage);
            for (int i = 0; i < adapter.getCount(); i++) {
                TabLayout.Tab tab = m3u8_media_indicator.getTabAt(i);
                tab.setCustomView(R.layout.item_player_tablayout_new);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setText(pageTitles[i]);
            }
            // 设置数据监听器
            fragment.setDataListener(new ZYCourseDetailFragment.OnListLoadedListener() {
                // Every list the fragment loads is passed on to lessonListListener, together with
                // the fragment's selected index and load-more flag.
                @Override
                public void onListLoaded(List<KeChengDownloadBean.RowsBean> lessonList, int selectedIndex, boolean isLoadMore) {
                    if (lessonListListener != null) {
                        lessonListListener.onLessonsChanged(lessonList, selectedIndex, isLoadMore);
                    }
                }
            });
        }
        // 下载提示条点击监听：跳转到缓存中心
        llRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the reminder bar at any time opens the download centre.
                startActivity(new Intent(activityContext, DownloadActivity.class));
            }
        });
    }

    // ----- 权限 + 首次播放 -----

    @SuppressLint("CheckResult")
    private void checkPermissionsAndPlay() {

        // If phone-state and storage permissions are both already granted, the player starts at
        // once. Otherwise a dialog explains the request and, on confirm, RxPermissions asks for
        // both. Cancelling the dialog leaves playback unstarted.
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }

        if (!permissionHelper.isGranted(Manifest.permission.READ_PHONE_STATE) ||
                !permissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
                @Override
                public void onConfirm() {
                    permissionHelper.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // RxPermissions emits true for a combined request only when every
                            // permission was granted. A denial, or a grant with no player, falls
                            // through to the toast.
                            if (aBoolean) {
                                if (null != videoItemView) {
                                    videoItemView.startPlayback();
                                    return;
                                }
                            }
                            Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "请开启对应权限", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            }).show(this, ZYSafeCommonDialog.DEFAULT_STYLE);
        } else {
            if (null != videoItemView) {
                videoItemView.startPlayback();
            }

        }
    }

    // ----- 监听器 setter -----

    public static void setMoreListener(OnMoreListener listener) {
        // These setters write static fields. A listener set here replaces the previous one and is
        // seen by every later instance of this screen.
        moreListener = listener;
    }

    public static void setRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public static void setLessonListListener(OnLessonListListener listener) {
        lessonListListener = listener;
    }

    /**
     * Built during construction on the main thread, so each message is handled there. This lets
     * timer threads post work that touches the views. onDestroy removes every pending message and
     * callback.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SAVE_PROGRESS:
                    savePlaybackProgress(false);
                    break;

                // 保留通道（无实际处理）
                case MSG_RESERVED_2:
                case MSG_RESERVED_3:
                case MSG_RESERVED_4:
                case MSG_RESERVED_5:
                case MSG_RESERVED_7:
                case MSG_RESERVED_8:
                case MSG_RESERVED_10:
                case MSG_RESERVED_99:
                    break;

                case MSG_REFRESH_PLAYER:
                    // In offline mode the list is already known, so onLessonSelected(null,
                    // position) switches to the player's current episode. It plays only when that
                    // index differs from selectedIndex or the list has a single item.
                    if (downloadMode == 1) {
                        // 离线缓存播放
                        if (videoItemView != null) {
                            onLessonSelected(null, videoItemView.getNowPosition());
                        }
                    } else if (fragments != null && fragments.size() > 0) {
                        // Relies on page 0 being the course-detail fragment, which setupContent
                        // adds first.
                        ZYCourseDetailFragment course = (ZYCourseDetailFragment) fragments.get(0);
                        if (lessonList != null) {
                            course.selectLesson(msg.arg1, lessonList);
                        }
                    }
                    break;

                // arg1 values 1, 2 and 3 pick playLines at indexes 0, 1 and 2 when the list has
                // that many entries. Any other value, or a line number past the list's end,
                // replays the selected lesson instead, saving progress first. Example: arg1 3 with
                // two lines falls back to playLesson(lessonList.get(selectedIndex)).
                case MSG_SWITCH_LINE:
                    // arg1 = 线路号
                    if (msg.arg1 == 1 && playLines != null && playLines.size() > 0) {
                        playLine(playLines.get(0));
                    } else if (msg.arg1 == 2 && playLines != null && playLines.size() > 1) {
                        playLine(playLines.get(1));
                    } else if (msg.arg1 == 3 && playLines != null && playLines.size() > 2) {
                        playLine(playLines.get(2));
                    } else if (lessonList != null && lessonList.size() > selectedIndex
                            && lessonList.get(selectedIndex) != null) {
                        if (isResumed) {
                            savePlaybackProgress(false);
                        }
                        playLesson(lessonList.get(selectedIndex));
                    }
                    break;

                // arg1 is an index into lessonList. That lesson's id, closeDown and isAllow values
                // go to onDownloadRequested, which decides what message to show.
                case MSG_DOWNLOAD_ITEM:
                    if (lessonList != null && lessonList.size() > 0) {
                        KeChengDownloadBean.RowsBean lesson = lessonList.get(msg.arg1);
                        onDownloadRequested(lesson.getLessonId(), lesson.getCloseDown(), lesson.getIsAllow());
                    }
                    break;

                // The added-to-cache text does not produce a toast: it shows the reminder bar and
                // posts the first tick immediately. Any other text goes to the shared toast.
                case MSG_SHOW_TOAST:
                    String text = (String) msg.obj;
                    if ("已添加至缓存列表".equals(text)) {
                        llRemind.setVisibility(View.VISIBLE);
                        // 下载提示
                        handler.sendEmptyMessage(MSG_REMIND_TICK);// 启动倒计时或定时消失任务
                    } else {
                        if (toast != null) toast.setText(text);
                        else toast = Toast.makeText(activityContext, text, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    break;
                // Each tick increments remindCounter and reschedules itself one second later.
                // Ticks 1 to 4 reschedule and tick 5 hides the bar, so the bar stays about four
                // seconds. After hiding, a mobile-data toast follows if the device is on mobile
                // data and AppPrefs.getDownloadWifi() is false.
                case MSG_REMIND_TICK:
                    remindCounter++;
                    if (remindCounter >= 5) {
                        remindCounter = 0;
                        llRemind.setVisibility(View.GONE);
                        // 移除剩余所有待执行消息
                        removeMessages(MSG_REMIND_TICK);
                        // 检查是否流量并有提示
                        boolean isMobile = NetworkUtils.isMobileConnected(activityContext);
                        if (isMobile && !AppPrefs.getDownloadWifi()) {
                            Message toastMsg = new Message();
                            toastMsg.what = MSG_SHOW_TOAST;
                            toastMsg.obj = "正在使用流量下载";
                            handler.sendMessage(toastMsg);
                        }
                    } else {
                        // 1000ms 后再次发消息，形成循环
                        Message message = obtainMessage(MSG_REMIND_TICK);
                        sendMessageDelayed(message, 1_000);
                    }
                    break;
            }
        }
    };

    /**
     * 播放线路
     */
    private void playLine(ZYVideoPlayLineBean bean) {
        String protocol = bean.getHttpProtocol();
        String host = bean.getSiteBoFangValue();
        String newUrl = String.format("%s://%s/%s/low.m3u8", protocol, host, videoPath);

        highUrl = TextUtils.isEmpty(highPath) ? "" : String.format("%s://%s/%s", protocol, host, highPath);
        midUrl = TextUtils.isEmpty(midPath) ? "" : String.format("%s://%s/%s", protocol, host, midPath);
        localFlag = 0;

        videoItemView.setPlaybackUrls(highUrl, midUrl, "", "");
        videoItemView.setIsLocal(localFlag == 1);
        videoItemView.setNetController(true);
        videoItemView.play(newUrl, isAllowed);
    }

    /**
     * 播放课程
     */
    private void playLesson(KeChengDownloadBean.RowsBean nextLesson) {
        // A lesson with no stream folder is ignored, and the current video keeps playing.
        // Otherwise a finished cache entry is played from disk, and any other state streams from
        // the AppPrefs host. In both cases the lesson's saved position becomes the start point.
        if (TextUtils.isEmpty(nextLesson.getTsTopUrl())) {
            return;
        }
        // Looked up by the lesson's server id. A null result means there is no cache record, and
        // the online branch runs.
        ChooseClassData cacheData = DownloadDao.getDownloadByServerId(this, nextLesson.getLessonId());
        String url;
        // Played online or from the cache, a line switch streams the lesson's own folder.
        videoPath = nextLesson.getTsTopUrl();

        if (cacheData != null
                && !TextUtils.isEmpty(cacheData.localPath)
                && cacheData.downloadStatus == 4) {
            url = cacheData.localPath;
            // From here on, saves report "0" for isOnline and onBackPressed forces portrait, until
            // playLine or another playLesson resets the flag.
            localFlag = 1;
            // As when a download is opened from the download centre: no quality addresses.
            highPath = "";
            midPath = "";
            highUrl = "";
            midUrl = "";
        } else {
            // Each quality path is kept when the lesson has it and cleared otherwise, so later
            // line switches build their URLs from this lesson's own paths.
            midPath = TextUtils.isEmpty(nextLesson.getMidPath())
                    ? ""
                    : nextLesson.getMidPath();
            highPath = TextUtils.isEmpty(nextLesson.getHighPath())
                    ? ""
                    : nextLesson.getHighPath();

            // Uses the host saved in AppPrefs, not a line picked earlier through playLine, so
            // changing lessons returns to the saved host.
            url = String.format("%s://%s/%s/low.m3u8",
                    AppPrefs.getSiteBoFangProtocol(),
                    AppPrefs.getSiteBoFangValue(),
                    nextLesson.getTsTopUrl());

            highUrl = TextUtils.isEmpty(nextLesson.getHighPath())
                    ? ""
                    : String.format("%s://%s/%s",
                    AppPrefs.getSiteBoFangProtocol(),
                    AppPrefs.getSiteBoFangValue(),
                    nextLesson.getHighPath());

            midUrl = TextUtils.isEmpty(nextLesson.getMidPath())
                    ? ""
                    : String.format("%s://%s/%s",
                    AppPrefs.getSiteBoFangProtocol(),
                    AppPrefs.getSiteBoFangValue(),
                    nextLesson.getMidPath());

            localFlag = 0;
        }

        int startPos = nextLesson.getPlayPosition();

        // The URL handed to urlHolder is always the online low.m3u8 on the AppPrefs host, even
        // when the phone plays the cached file.
        videoItemView.urlHolder.setNextPlayUrl(String.format("%s://%s/%s/low.m3u8",
                AppPrefs.getSiteBoFangProtocol(),
                AppPrefs.getSiteBoFangValue(),
                nextLesson.getTsTopUrl()));

        videoItemView.setPlaybackUrls(highUrl, midUrl, "", "");
        videoItemView.setIsLocal(localFlag == 1);
        videoItemView.setmIsDownload(downloadMode == 1);
        videoItemView.setCurrentPosition(startPos);
        videoItemView.setNetController(true);
        // While the cast panel (urlHolder) is showing, play() only loads the lesson for the phone.
        videoItemView.play(url, isAllowed);

    }

    // ----- 观看记录保存 -----

    private void savePlaybackProgress(boolean isCompletion) {
        // Nothing is saved while offline. Example: with duration 300000, position 299500 leaves
        // less than 1000 ms, so 0 is saved and the lesson restarts next time, while position
        // 120000 saves 120000. isCompletion true also writes the values to the local download
        // database. The false callers, the 30-second timer and the line-switch fallback, only
        // report to the server.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        // Before the video has loaded its duration and position read 0. Nothing is saved then,
        // so the lesson's stored progress is kept.
        if (videoItemView.getDuration() <= 0) {
            return;
        }
        if ((videoItemView.getDuration() - videoItemView.getCurrentPosition()) < 1000) {
            currentPosition = 0;
        } else {
            currentPosition = videoItemView.getCurrentPosition();
        }
        String isOnline = localFlag == 1 ? "0" : "1";
        // When the selected index lies inside the list, that row keeps the new position, so a
        // later playLesson resumes from it, and lessonId and lessonName follow the row. Without a
        // list, the lessonId from the intent is reported.
        if (lessonList != null && lessonList.size() > selectedIndex) {
            KeChengDownloadBean.RowsBean currentlyPlayingCourse = lessonList.get(selectedIndex);
            currentlyPlayingCourse.setPlayPosition(currentPosition);
            lessonId = currentlyPlayingCourse.getLessonId();
            lessonName = currentlyPlayingCourse.getLessonName();
            // Only callers passing true reach this write: onPause, onDestroy and a lesson change
            // in onLessonSelected.
            if (videoItemView.getDuration() > 0 && isCompletion) {      //时长不为0 时更新数据库的播放时间
                DownloadDao.savePlayTime(this, lessonId, String.valueOf(videoItemView.getDuration()), currentPosition);
            }
        }

        if (presenter != null) {
            presenter.reportPlayProgress(isOnline, videoItemView.getDuration(), currentPosition, lessonId, "");
        }
    }

    /**
     * Stores the binder once binding completes. Disconnection does not clear downloadBinder.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (ZYDownloadService.DownloadBinder)
                    service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    };

    /**
     * 绑定缓存服务
     */
    private void bindDownloadService() {
        Intent bindIntent = new Intent(activityContext, ZYDownloadService.class);
        // Bound through the application context, and onDestroy unbinds through that same context.
        // BIND_AUTO_CREATE creates the service if it is not running.
        activityContext.getApplicationContext().bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * The order matters. Views are bound before initIntentData touches them, and the player is
     * configured before setupContent posts episode lists to it. The permission check, which starts
     * playback, comes last, after the download service has been bound.
     */
    @Override
    protected void initData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registers this screen with the App activity list; onDestroy removes it.
        App.getInstance().addActivity(this);
        PushAgent.getInstance(this).onAppStart();
        activityContext = this;
        ButterKnife.bind(this);
        initIntentData();
        setupPlayer();
        setupContent();
        playTimer.schedule(playTimerTask, 5 * 1000, 30 * 1000);
        if (isAllowed == 0) {
            if (seekCheckTask != null) {
                seekCheckTask.cancel();
                seekCheckTask = null;
            }
            seekCheckTask = new TimerTask() {
                @Override
                public void run() {
                    // 10 * 60 * 1000 = 600000 ms, which is ten minutes. When isAllowed is 0,
                    // playback is paused once the position reaches that mark. It is checked every
                    // second, starting 1 s after scheduling.
                    // The player is read and paused on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAllowed == 0 && videoItemView.getCurrentPosition() >= 10 * 60 * 1000) {
                                videoItemView.pausePlayback();
                            }
                        }
                    });
                }
            };
            playTimer.schedule(seekCheckTask, 1000, 1000);
        }
        // With no network at start, the AppPrefs playtime flag is set to false.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            AppPrefs.setPlaytime(false);
        }
        bindDownloadService();
        checkPermissionsAndPlay();
    }

    @Override
    protected LessonVideoPresenter createPresenter() {
        return new LessonVideoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_m3u8_video_layout;
    }

    /**
     * Works in two modes. With a list, only the stored list, the selected index and the player's
     * episode titles are refreshed, and nothing plays. With null, lessonIndex picks from the
     * stored list and plays when it differs from selectedIndex, or always when the list has one
     * item, after saving the old lesson with isCompletion true. Example: selectedIndex 2,
     * lessonIndex 2 and five items do nothing.
     */
    @Override
    public void onLessonSelected(List<KeChengDownloadBean.RowsBean> lessonList, int lessonIndex) {
        if (videoItemView != null) {
            videoItemView.setIsFirst(true);
        }
        if (lessonList != null) {
            selectedIndex = lessonIndex;
            this.lessonList = lessonList;
            lessonTitles.clear();
            for (KeChengDownloadBean.RowsBean item : lessonList) {
                lessonTitles.add(item.getLessonName());
            }
            if (videoItemView != null) {
                videoItemView.setEpisodes(lessonTitles, lessonIndex);
            }
        } else {
            if (this.lessonList != null && (this.lessonList.size() == 1 || selectedIndex != lessonIndex)) {
                // An out-of-range or null entry skips playing, but the player's episode highlight
                // still moves to lessonIndex.
                if (this.lessonList.size() > lessonIndex && this.lessonList.get(lessonIndex) != null) {
                    if (isResumed) {
                        savePlaybackProgress(true);
                    }
                    selectedIndex = lessonIndex;
                    playLesson(this.lessonList.get(lessonIndex));
                }
                if (videoItemView != null) {
                    videoItemView.setXuanJiSelectIndex(lessonIndex);
                }
            }
        }
    }

    /**
     * The id sent is the activity's lessonId field, last set from the intent or by
     * savePlaybackProgress. The brand, device id and the URL the player was using complete the
     * log.
     */
    @Override
    public void onPlayError(int lessonId, String error) {
        if (presenter != null) {
            String brand = android.os.Build.BRAND;
            String deviceId = DeviceInfo.getDeviceId();
            presenter.submitPlayLog(this.lessonId + "", brand, deviceId, videoItemView.getUrl(), error);
        }
    }

    /**
     * Local playback forces portrait before leaving. Otherwise the player is asked first: if
     * handleBackPress returns true, the press stops there and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (localFlag == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onBackPressed();
        } else if (videoItemView != null) {
            if (videoItemView.handleBackPress()) {
                return;
            }
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }


    //******************生命周期开始******************
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any orientation other than portrait turns off the player's translucent status bar before
        // the framework and the player handle the change.
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            videoItemView.setTransLucentStatus(false);
        }
        super.onConfigurationChanged(newConfig);
        if (videoItemView != null) {
            videoItemView.onConfigurationChanged(newConfig);
        }
    }

    /**
     * The final save here applies only when getIsYinPin is true, since onPause saves the other
     * case, and it also needs a user group id. Pending handler messages are dropped before the
     * timers are cancelled, the online mark is reset, the player is released and the service is
     * unbound.
     */
    @Override
    protected void onDestroy() {
        //记录播放视频时间
        if ((videoItemView != null)
                && videoItemView.getIsYinPin() && isResumed) {
            if (!TextUtils.isEmpty(AppPrefs.getUserGroupId())) {
                savePlaybackProgress(true);
            }
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        isResumed = false;

        //取消计时器
        if (playTimer != null) {
            playTimer.cancel();
            playTimer.purge();
            playTimer = null;
        }

        //取消计时器
        if (playTimerTask != null) {
            playTimerTask.cancel();
            playTimerTask = null;
        }

        AppPrefs.setPlayOnline("0");

        videoItemView.release();

        getApplicationContext().unbindService(serviceConnection);

        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * When getIsYinPin is false, the position is kept if above 0 and playback pauses. Progress is
     * then saved with isCompletion true if the screen was resumed and a user group id exists.
     * orientationHandled is cleared so the next onResume restores playback. When getIsYinPin is
     * true, nothing here runs.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if ((videoItemView != null)
                && !videoItemView.getIsYinPin()) {
            orientationHandled = false;
            if (videoItemView.getCurrentPosition() > 0) {
                currentPosition = videoItemView.getCurrentPosition();
            }
            videoItemView.pausePlayback();

            if (isResumed) {
                if (!TextUtils.isEmpty(AppPrefs.getUserGroupId())) {
                    savePlaybackProgress(true);
                }
            }
            MobclickAgent.onPause(this);

        }
    }

    /**
     * Reacts only to request code 1. Playback starts if every result is granted, and an empty
     * result array counts as granted. Otherwise a refusal toast appears. orientationHandled is set
     * either way, so the following onResume neither restores nor resumes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if ((requestCode == 1)) {
            boolean isAllGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                }
            }
            if (isAllGranted) {
                if (null != videoItemView) {
                    videoItemView.startPlayback();
                }
            } else {
                Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "您拒绝了权限", Toast.LENGTH_SHORT).show();

            }
            orientationHandled = true;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * When getIsYinPin is false, restores currentPosition and resumes playback unless the
     * urlHolder panel is showing. This is skipped once after a permission result. isResumed
     * becomes true in every case.
     */
    @Override
    protected void onResume() {

        super.onResume();
        if (videoItemView != null
                && !videoItemView.getIsYinPin() && !orientationHandled) {
            videoItemView.restoreProgress(currentPosition, true);
            if (!videoItemView.urlHolder.isShowing) {
                videoItemView.resumePlayback();
            }
            orientationHandled = false;
        }
        isResumed = true;
        MobclickAgent.onResume(this);
    }
// ******************************生命周期结束*****************************

    private void downloadLesson(final int lessonId) {
        // On Wi-Fi the download starts at once. Off Wi-Fi with AppPrefs.getDownloadWifi() true, a
        // dialog offers to continue, and accepting records the mobile-download choice in App
        // before starting. Otherwise a dialog leads to settings. Both start paths post the
        // added-to-cache message that shows the reminder bar. downloadBinder must already be set.
        if (NetworkUtils.isWifiConnected(activityContext)) {
            downloadBinder.startDownload(lessonId);
            Message msg = new Message();
            msg.what = MSG_SHOW_TOAST;
            msg.obj = "已添加至缓存列表";
            handler.sendMessage(msg);//下载提示
        } else if (AppPrefs.getDownloadWifi()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
            confirmDialog.setMessage("当前为非WIFI环境，继续下载将消耗流量")
                    .setNegativeButton("暂不下载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    })
                    .setPositiveButton("继续下载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            App.getInstance().setAllowMobileDownload(true);
                            downloadBinder.startDownload(lessonId);
                            Message msg1 = new Message();
                            msg1.what = MSG_SHOW_TOAST;
                            msg1.obj = "已添加至缓存列表";
                            handler.sendMessage(msg1);
                        }
                    })
                    .setNegativeTextColor(getResources().getColor(R.color.tv_grey_76))
                    .setPositiveTextColor(getResources().getColor(R.color.baseColor))
                    .show();
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
            confirmDialog.setMessage("请开启允许4g下载")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(ZYm3u8PlayerDetailsActivity.this, SettingActivity.class));
                        }
                    })
                    .setNegativeTextColor(getResources().getColor(R.color.tv_grey_76))
                    .setPositiveTextColor(getResources().getColor(R.color.baseColor))
                    .show();
        }
    }

    /**
     * 调起相机拍照
     */
    private void takePhoto() {
        // Asks a camera app to write the JPEG to the shared file rather than return a thumbnail.
        // On N and later a FileProvider URI with the app's authority is required, since exposing
        // file URIs there throws. The result returns under REQUEST_TAKE_PHOTO.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("return-data", false);
        File file = new File(NetworkUtils.getImageDir(), SHARE_IMAGE_FILE_NAME);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra("output", FileProvider.getUriForFile(this, "com.zalronix.physician.fileprovider", file));
        } else {
            intent.putExtra("output", Uri.fromFile(file));
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * Picks one message in priority order. A stream folder that is empty or a single character, or
     * an empty duration, means unsupported. isDown 5 means already queued, or finished with status
     * 4. No auth key asks the user to buy. Zero free space on the chosen storage refuses.
     * Otherwise downloadLesson runs when the binder is bound. The added-to-cache text is skipped
     * below because downloadLesson posts it itself.
     */
    @Override
    public void onDownloadRequested(int lessonId, int closeDown, int isAllowed) {
        ChooseClassData cacheData = DownloadDao.getDownloadByServerId(activityContext, lessonId);
        String tipMessage = "";
        if (TextUtils.isEmpty(cacheData.tstopUrl) || cacheData.tstopUrl.length() <= 1 || TextUtils.isEmpty(cacheData.shichang)) {
            tipMessage = "该课件暂不支持下载";
        } else if (cacheData.isDown == 5) {
            if (cacheData.downloadStatus == 4) {
                tipMessage = "该视频已缓存完成";
            } else {
                tipMessage = "该视频已在缓存列表";
            }

        } else {
            if (TextUtils.isEmpty(AppPrefs.getAuthKey())) {
                tipMessage = "请先购买课程";
            } else {
                long freeSpace = !AppPrefs.isExternalStorage()
                        ? NetworkUtils.getInnerFreeSpace()
                        : NetworkUtils.getExternalFreeSpace();
                if (freeSpace == 0) {
                    tipMessage = "内存不足";
                } else {
                    if (downloadBinder != null) {
                        downloadLesson(lessonId);
                        tipMessage = "已添加至缓存列表";
                    }
                }
            }
        }
        if (!tipMessage.equals("已添加至缓存列表")) {
            Message message = new Message();
            message.what = MSG_SHOW_TOAST;
            message.obj = tipMessage;
            handler.sendMessage(message);
        }
    }

    /**
     * PCDN 地址转换：开启 PCDN 且非本地播放时，把各播放地址换成 PCDN 地址。
     */
    private void applyPcdnAddresses() {
        // PCDN applies only when the saved flag is exactly "1". Each non-empty URL is replaced by
        // PcdnManager.PCDNAddress with type "vod". If a call throws, the URLs already converted
        // stay converted and the rest keep their direct addresses.
        boolean pcdnEnabled = AppPrefs.getSiteBoFangPCDN().equals("1");
        if (!pcdnEnabled || localFlag == 1) { // localFlag==1 为缓存播放，本地路径无需 PCDN
            return;
        }
        try {
            if (!TextUtils.isEmpty(highUrl))
                highUrl = PcdnManager.PCDNAddress("vod", highUrl);
            if (!TextUtils.isEmpty(midUrl))
                midUrl = PcdnManager.PCDNAddress("vod", midUrl);
            if (!TextUtils.isEmpty(onePointHalfUrl))
                onePointHalfUrl = PcdnManager.PCDNAddress("vod", onePointHalfUrl);
            if (!TextUtils.isEmpty(twoUrl))
                twoUrl = PcdnManager.PCDNAddress("vod", twoUrl);
            if (!TextUtils.isEmpty(playUrl))
                playUrl = PcdnManager.PCDNAddress("vod", playUrl);
        } catch (Exception e) {
            // PCDN 失败不影响播放，降级用直链
            AppLogger.log("PcdnManagerError", e.toString());
        }
    }

    // 接口定义
    public interface OnMoreListener {
        /**
         * Receives the id that the player's MoreRequestListener reports, forwarded unchanged.
         */
        void onLoadMore(int lessonId);
    }

    public interface OnRefreshListener {
        void onRefresh(int lessonId);
    }

    /**
     * Called with the offline list from setupContent and with each list the course fragment loads.
     * The third argument carries the fragment's load-more flag, and false for the offline list.
     */
    public interface OnLessonListListener {
        void onLessonsChanged(List<KeChengDownloadBean.RowsBean> lessonList, int selectedIndex, boolean isRecommend);
    }

    /**
     * Static fields, so a listener stays set for later instances of this screen, and keeps
     * whatever it references reachable, until it is replaced.
     */
    public static OnMoreListener moreListener;
    public static OnRefreshListener refreshListener;
    public static OnLessonListListener lessonListListener;

}
