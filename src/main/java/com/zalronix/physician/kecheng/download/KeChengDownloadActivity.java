/*
 * Lists one class's lessons page by page, plays a tapped lesson, and in select mode queues chosen
 * lessons for download through a bound service. initData reads its extras, requests the first page
 * from the presenter, wires the list, refresh, select-all and selection callbacks, and binds the
 * service. onDataLoaded replaces or appends rows, tracks lessons not yet fully cached in two
 * parallel lists used by select-all, and saves each row to the database on a single-thread
 * executor. The download button queues downloadLesson per selected lesson on that executor; it
 * reads the saved record, may start the download, and posts result text to a main-thread handler.
 */
package com.zalronix.physician.kecheng.download;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.common.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.physician.App;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.KeChengDownloadBean;
import com.zalronix.physician.kecheng.video.ZYm3u8PlayerDetailsActivity;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.my.setting.SettingActivity;
import com.zalronix.physician.provider.ChooseClassData;
import com.zalronix.physician.provider.DownloadDao;
import com.zalronix.physician.service.ZYDownloadService;
import com.zalronix.physician.utils.CommonUtils;
import com.zalronix.physician.utils.ExecutorUtils;
import com.zalronix.physician.utils.NetworkUtils;
import com.zalronix.physician.utils.weight.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives each loaded page through onDataLoaded and the end of a request through dismissProgress.
 */
public class KeChengDownloadActivity extends BaseMvpActivity<KeChengDownloadPresenter> implements KeChengDownloadContract.DownloadPresenter {
    @BindView(R.id.rlv_list)
    RecyclerView rlv_list;
    @BindView(R.id.classSmart)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.check_all)
    CheckBox check_all;

    @BindView(R.id.tv_courser_bar_download)
    TextView tvDownload;

    @BindView(R.id.foot_list)
    LinearLayout foot_list;

    @BindView(R.id.bar_left_ig)
    ImageView barLeftIg;

    @BindView(R.id.bar_title)
    TextView barTitle;

    @BindView(R.id.bar_right_tv)
    TextView barRightTv;

    @BindView(R.id.bar_right_image)
    ImageView barRightImage;

    private KeChengDownloadAdapter adapter;
    /**
     * Handed to the adapter at creation; onDataLoaded changes this same list in place and then
     * calls notifyDataSetChanged.
     */
    private List<KeChengDownloadBean.RowsBean> lessons;

    /**
     * Set true by load-more and false by pull-to-refresh; onDataLoaded appends the page when true
     * and replaces the list when false.
     */
    private boolean isLoadingMore; // 控制是否加载更多
    private boolean isSelectMode = false; // 是否为多选模式
    private boolean allChecked = false; // 是否全选状态

    private String classTypeName;
    private String classIds;

    private String huiFang;

    /**
     * Starts at 1, is reset to 1 on refresh and is incremented before each load-more request.
     */
    private int pageIndex = 1;

    /**
     * Null until onServiceConnected runs; downloadLesson checks it before starting a download.
     */
    private ZYDownloadService.DownloadBinder downloadBinder;

    /**
     * 与 selectedCloseDowns 按下标一一对应，两者必须同步增删。onDataLoaded 会把本地没有记录、或 downloadStatus 不为 4
     * 的课件放进来。全选判断拿它的大小作为总数。
     */
    private ArrayList<Integer> selectedLessonIds = new ArrayList<>(); // 未缓存完成的课件ID
    /**
     * Passed with selectedLessonIds to adapter.restoreSelection when the select-all box changes.
     */
    private ArrayList<Integer> selectedCloseDowns = new ArrayList<>(); // 对应课件的CloseDown

    /**
     * One thread, so database saves and downloads run one at a time, off the main thread, in the
     * order they were submitted; shut down in onDestroy.
     */
    private ExecutorService downloadExecutor = Executors.newFixedThreadPool(1); // 用于控制下载任务

    /**
     * Only message code the handler reacts to; other codes are ignored.
     */
    public static final int MSG_SHOW_TOAST = 102;

    // 在主线程弹出提示
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_TOAST) {
                ToastUtils.showShort((String) msg.obj);
            }
        }
    };

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Stored for downloadLesson; before this callback runs, download requests produce an
            // empty message instead of a download.
            downloadBinder = (ZYDownloadService.DownloadBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    /**
     * Bound through the application context, so onDestroy must unbind through the same context;
     * BIND_AUTO_CREATE starts the service if it is not running.
     */
    private void bindDownloadService() {
        Intent intent = new Intent(context, ZYDownloadService.class);
        context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
        // Stops the load-more footer spinner whenever the presenter ends a request.
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void initData() {
        //修改状态栏颜色
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Starts outside select mode: the right bar button offers batch download and the footer
        // stays hidden.
        barRightTv.setText("批量下载");
        barRightImage.setVisibility(View.VISIBLE);

        lessons = new ArrayList<>();
        Intent intent = getIntent();

        classTypeName = intent.getStringExtra("ClassTypeName");
        classIds = intent.getStringExtra("ClassIds");
        huiFang = intent.getStringExtra("isHuiFang");

        barTitle.setText(classTypeName);
        // A replay flag of "1" requests list type "4", anything else type "1"; the page size "10"
        // matches the under-10 end check in onDataLoaded.
        if (TextUtils.equals(huiFang, "1")) {
            presenter.loadDownloadList(classIds, pageIndex, "10", classTypeName, "4");
        } else {
            presenter.loadDownloadList(classIds, pageIndex, "10", classTypeName, "1");

        }

        rlv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new KeChengDownloadAdapter(this, lessons);
        rlv_list.setAdapter(adapter);

        mRefreshLayout.setEnableLoadMore(true);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 with isLoadingMore false, so the reply replaces the list;
                // finishRefresh is called right away, not when the reply arrives.
                pageIndex = 1;
                if (TextUtils.equals(huiFang, "1")) {
                    presenter.loadDownloadList(classIds, pageIndex, "10", classTypeName, "4");
                } else {
                    presenter.loadDownloadList(classIds, pageIndex, "10", classTypeName, "1");

                }

                refreshLayout.finishRefresh();
                mRefreshLayout.setNoMoreData(false);
                isLoadingMore = false;
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request, and isLoadingMore makes
                // onDataLoaded append the reply.
                pageIndex++;
                isLoadingMore = true;
                if (TextUtils.equals(huiFang, "1")) {
                    presenter.loadDownloadList(classIds, pageIndex, "10", classTypeName, "4");
                } else {
                    presenter.loadDownloadList(classIds, pageIndex, "10", classTypeName, "1");
                }
            }
        });
        adapter.setItemClickListener(new KeChengDownloadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Plays the row at the tapped position of the current list.
                playLesson(lessons, position);
            }
        });
        check_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // restoreSelection runs when checking, when nothing is selected, or when every
                // uncached lesson is selected. Example: 5 uncached lessons all selected, user
                // unticks one item; the selection listener unchecks this box, this fires with 4
                // selected, which is neither 0 nor at least 5, so the other 4 stay selected.
                if (isChecked) {
                    allChecked = true;
                } else {
                    allChecked = false;
                }
                if (allChecked || adapter.getSelectedIds().size() <= 0 || adapter.getSelectedIds().size() >= selectedLessonIds.size()) {
                    adapter.restoreSelection(selectedLessonIds, selectedCloseDowns, allChecked);
                }
            }
        });

        adapter.setSelectionListener(new KeChengDownloadAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                // Compares against selectedLessonIds, not the full list, so fully cached lessons
                // do not count toward "all".
                if (adapter.getSelectedIds().size() == selectedLessonIds.size()) {
                    check_all.setChecked(true);
                } else {
                    check_all.setChecked(false);
                }
            }
        });
        bindDownloadService();
    }

    private void playLesson(List<KeChengDownloadBean.RowsBean> lessons, int position) {
        String videoPath = "";
        String highPath = "";
        String midPath = "";
        String oneHalfPath = "";
        String normalPath = "";
        // getTsTopUrl() 为空时提示无法播放，不跳转。
        if (!TextUtils.isEmpty(lessons.get(position).getTsTopUrl())) {
            Intent intent = new Intent(this, ZYm3u8PlayerDetailsActivity.class);

            videoPath = TextUtils.isEmpty(lessons.get(position).getTsTopUrl()) ? "" : (lessons.get(position).getTsTopUrl());
            highPath = TextUtils.isEmpty(lessons.get(position).getHighPath()) ? "" : (lessons.get(position).getHighPath());
            midPath = TextUtils.isEmpty(lessons.get(position).getMidPath()) ? "" : (lessons.get(position).getMidPath());
            oneHalfPath = TextUtils.isEmpty(lessons.get(position).getOnePointHalfPath()) ? "" : (AppPrefs.getSiteBoFangProtocol() + "://" + AppPrefs.getSiteBoFangValue() + "/" + lessons.get(position).getOnePointHalfPath());
            normalPath = TextUtils.isEmpty(lessons.get(position).getTwoPath()) ? "" : (AppPrefs.getSiteBoFangProtocol() + "://" + AppPrefs.getSiteBoFangValue() + "/" + lessons.get(position).getTwoPath());

            intent.putExtra("highPath", highPath);
            intent.putExtra("midPath", midPath);
            intent.putExtra("onePointHalfPath", oneHalfPath);
            intent.putExtra("twoPath", normalPath);
            // The saved play position lets the player resume where the lesson was left.
            intent.putExtra("currPosition", lessons.get(position).getPlayPosition());
            intent.putExtra("isLive", false);
            intent.putExtra("strVideoPath", videoPath);
            intent.putExtra("lessonName", lessons.get(position).getLessonName());
            intent.putExtra("lessonId", lessons.get(position).getLessonId());
            intent.putExtra("ClassIds", classIds);
            intent.putExtra("isShouCang", lessons.get(position).getIsShouCang());
            intent.putExtra("ClassTypeName", classTypeName);
            intent.putExtra("ClassType", lessons.get(position).getClassType());
            // Fixed values for every lesson opened from this screen.
            intent.putExtra("TypeId", "1");
            intent.putExtra("IsAllow", 1);
            intent.putExtra("CloseDown", lessons.get(position).getCloseDown());
            intent.putExtra("isHuiFang", huiFang);
            startActivity(intent);
        } else {
            ToastUtils.showShort("暂时无法播放");
        }
    }

    @Override
    public void onDataLoaded(Object data) {
        // Empty-list replies and other types are ignored entirely.
        if (!(data instanceof EmptyListBean) && data instanceof KeChengDownloadBean) {
            KeChengDownloadBean downloadBean = (KeChengDownloadBean) data;

            // 加载更多时，若返回条数少于请求的 10 条或为空，就调用 finishLoadMoreWithNoMoreData()。
            if (isLoadingMore) {
                if (CommonUtils.isCollectionNotEmpty(downloadBean.getRows())) {
                    lessons.addAll(downloadBean.getRows());
                    adapter.notifyDataSetChanged();
                    if (downloadBean.getRows().size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // A first page that comes back empty leaves the old list and both selection lists
                // untouched.
                if (CommonUtils.isCollectionNotEmpty(downloadBean.getRows())) {
                    lessons.clear();
                    selectedLessonIds.clear();
                    selectedCloseDowns.clear();
                    lessons.addAll(downloadBean.getRows());
                    adapter.notifyDataSetChanged();
                }
            }
            // On load-more the selection lists are not cleared, so ids from each page are appended
            // after earlier pages in arrival order.
            List<KeChengDownloadBean.RowsBean> beans = downloadBean.getRows();

            for (int i = 0; i < beans.size(); i++) {
                KeChengDownloadBean.RowsBean row = beans.get(i);
                int lessonId = row.getLessonId();
                // 添加到选中的课件集合

                ChooseClassData chooseClassData = DownloadDao.getDownloadByServerId(context, lessonId);
                // The lookup runs before this row's save task executes, so a lesson seen for the
                // first time has no record yet and counts as not cached.
                if (chooseClassData == null) {
                    selectedLessonIds.add(lessonId);
                    selectedCloseDowns.add(row.getCloseDown());
                } else {
                    if (chooseClassData.downloadStatus != 4) {
                        selectedLessonIds.add(lessonId);
                        selectedCloseDowns.add(row.getCloseDown());
                    }
                }
                // Each row is saved on the single-thread executor, so these saves finish before
                // any download task submitted later.
                downloadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        saveLessonToDb(row);
                    }
                });
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected KeChengDownloadPresenter createPresenter() {
        return new KeChengDownloadPresenter();
    }

    // 保存课件信息到数据库
    public void saveLessonToDb(KeChengDownloadBean.RowsBean row) {
        ChooseClassData classData = new ChooseClassData();
        classData.serverId = row.getLessonId();
        classData.subjectId = row.getSubjectId();
        classData.examId = row.getExamId();
        classData.data2 = String.valueOf(row.getIsShouCang());
        classData.classType = Integer.parseInt(row.getClassType());
        classData.classId = row.getClassId();
        classData.lessonName = row.getLessonName();
        classData.examName = row.getExamName();
        classData.subjectName = row.getSubjectName();
        classData.classTypeName = row.getClassTypeName();
        classData.playTime = row.getPlayPosition();
        classData.shichang = String.valueOf(row.getZongShiChang());
        classData.data0 = row.getFourColumnName();
        classData.data1 = row.getFourColumnId();
        classData.tstopUrl = row.getTsTopUrl();
        // Every save writes a download size of 0 on the record object, for updates as well as
        // inserts.
        classData.downloadSize = 0;

        // Tags the record with the current user group.
        classData.user = AppPrefs.getUserGroupId();

        if (!DownloadDao.isLessonExist(context, classData.serverId, classData.classId)) {
            classData.insert(context);
        } else {
            classData.update(context);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds with the application context used in bindDownloadService, then shuts down the
        // executor so no further tasks are accepted.
        context.getApplicationContext().unbindService(serviceConnection);
        ExecutorUtils.shutdownExecutor(downloadExecutor);
    }

    @OnClick({R.id.bar_left_ig, R.id.bar_right_tv, R.id.tv_courser_bar_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_left_ig:
                finish();
                break;

            case R.id.bar_right_tv:

                // 切换多选模式
                if (isSelectMode) {
                    barRightTv.setText("批量下载");
                    barRightImage.setVisibility(View.VISIBLE);
                    foot_list.setVisibility(View.GONE);
                    allChecked = false;
                } else {
                    barRightTv.setText("取消");
                    barRightImage.setVisibility(View.GONE);
                    foot_list.setVisibility(View.VISIBLE);
                }
                isSelectMode = !isSelectMode;
                check_all.setChecked(false);
                adapter.setEditMode(isSelectMode);
                break;
            case R.id.tv_courser_bar_download:

                // 执行批量下载逻辑
                if (adapter.getSelectedIds().size() <= 0) {
                    ToastUtils.showShort("您还未选择要下载的课件!");
                    return;
                }
                // WiFi环境下直接下载
                if (NetworkUtils.isWifiConnected(context)) {
                    isSelectMode = false;
                    allChecked = false;
                    foot_list.setVisibility(View.GONE);
                    barRightTv.setText("批量下载");

                    // Each lesson is its own task; lessonId and closeDown are copied per
                    // iteration, so each task keeps its own values.
                    for (int i = 0; i < adapter.getSelectedIds().size(); i++) {
                        int lessonId = adapter.getSelectedIds().get(i);
                        // 下载所有选中的课件
                        int closeDown = adapter.getSelectedCloseDowns().get(i);
                        downloadExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                downloadLesson(lessonId, closeDown);
                            }
                        });
                    }
                    //退出多选模式
                    adapter.setEditMode(false);

                } else {
                    // 退出多选模式
                    isSelectMode = false;
                    // When the setting allows mobile downloads the user confirms data use; when it
                    // does not, they are sent to settings instead.
                    allChecked = false;
                    foot_list.setVisibility(View.GONE);
                    barRightTv.setText("批量下载");
                    if (AppPrefs.getDownloadWifi()) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(context);
                        confirmDialog.setMessage("当前为非WIFI环境，继续下载将消耗流量");
                        confirmDialog.setNegativeButton("暂不下载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                //退出多选模式
                                adapter.setEditMode(false);

                            }
                        });

                        confirmDialog.setPositiveButton("继续下载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The app-wide mobile-download flag is set before the selection is
                                // queued exactly as in the WiFi branch.
                                App.getInstance().setAllowMobileDownload(true);
                                for (int i = 0; i < adapter.getSelectedIds().size(); i++) {
                                    int lessonId = adapter.getSelectedIds().get(i);
                                    // 下载所有选中的课件
                                    int closeDown = adapter.getSelectedCloseDowns().get(i);
                                    downloadExecutor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            downloadLesson(lessonId, closeDown);
                                        }
                                    });
                                }
                                //退出多选模式
                                adapter.setEditMode(false);
                            }
                        });
                        confirmDialog.setNegativeTextColor(getResources().getColor(R.color.tv_grey_76));
                        confirmDialog.setPositiveTextColor(getResources().getColor(R.color.baseColor));
                        confirmDialog.show();
                    } else {
                        // Nothing is downloaded here, so select mode and the footer are put back
                        // and the adapter keeps its selection.
                        isSelectMode = true;
                        allChecked = false;
                        foot_list.setVisibility(View.VISIBLE);
                        barRightTv.setText("取消");
                        ConfirmDialog confirmDialog = new ConfirmDialog(context);
                        confirmDialog.setMessage("请开启允许4g下载");
                        confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });

                        confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sets the app-wide flag and opens settings; no downloads are
                                // queued from this button.
                                App.getInstance().setAllowMobileDownload(true);
                                Intent intent = new Intent(KeChengDownloadActivity.this, SettingActivity.class);
                                startActivity(intent);
                            }
                        });
                        confirmDialog.setNegativeTextColor(getResources().getColor(R.color.tv_grey_76));
                        confirmDialog.setPositiveTextColor(getResources().getColor(R.color.baseColor));
                        confirmDialog.show();

                    }

                }
                break;
        }
    }

    /**
     * Runs on the executor thread, so it reports through the handler rather than touching views.
     * It uses the record saveLessonToDb wrote for this lesson; that save was queued earlier on the
     * same single thread, so it has already run.
     */
    private void downloadLesson(int lessonId, int closeDown) {
        // 下载课件
        String toastMessage = "该课件暂不支持下载";
        ChooseClassData chooseClassData = DownloadDao.getDownloadByServerId(context, lessonId);
        boolean downloadClosed = false;
        // Downloading is closed when the global setting is "1" or this lesson's flag is 1.
        if (AppPrefs.getCloseDown().equals("1") || closeDown == 1) {
            downloadClosed = true;
        } else {
            downloadClosed = false;
        }
        // A top URL of at most one character keeps the default "not supported" message.
        if (!TextUtils.isEmpty(chooseClassData.tstopUrl) && chooseClassData.tstopUrl.length() > 1) {
            final int downloadStatus = chooseClassData.downloadStatus;
            // Outcomes: status 4 gives "already cached"; closed gives "not supported"; no binder
            // gives an empty message; otherwise the download starts and "added to cache list" is
            // shown.
            if (downloadStatus == 4) {
                toastMessage = (downloadStatus == 4 ? "该视频已缓存完成" : "该视频已在缓存列表");
            } else if (!downloadClosed) {
                // 判断 downloadBinder 是否为 null
                if (downloadBinder != null) {
                    // 启动下载任务
                    downloadBinder.startDownload(lessonId);
                    toastMessage = "已添加至缓存列表";
                } else {
                    toastMessage = "";
                }

            }
        }

        //发送信息
        Message message = new Message();
        // Hands the text to the main-thread handler, which shows it as a short toast.
        message.what = MSG_SHOW_TOAST;
        message.obj = toastMessage;
        handler.sendMessage(message);
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view bound by the generated binding class.
        return R.layout.kecheng_download_act;
    }
}
