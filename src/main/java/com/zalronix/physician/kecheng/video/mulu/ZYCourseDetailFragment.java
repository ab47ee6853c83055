/*
 * Shows the paged lesson list beside the video player and keeps the current lesson, its collect
 * state and its download flags in step with the hosting activity. initData reads the arguments,
 * builds the adapter and starts a refresh. onRefresh and onLoadMore set the page number and a mode
 * flag before calling the presenter. onDataLoaded branches on the returned bean: it merges rows,
 * locates the current lesson, notifies listeners and queues every row to be saved on one
 * background thread. Row taps, the player's static load-more and refresh callbacks, and the
 * collect button go through selectLesson or the presenter.
 */
package com.zalronix.physician.kecheng.video.mulu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zalronix.physician.R;
import com.zalronix.physician.adapter.PlayerCourseListAdapter;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.KeChengCanCelShouCangBean;
import com.zalronix.physician.bean.KeChengDownloadBean;
import com.zalronix.physician.bean.KeChengShouCangBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.customview.ZYMyRecyclerView;
import com.zalronix.physician.customview.ZYScrollLinearLayoutManager;
import com.zalronix.physician.kecheng.video.ZYm3u8PlayerDetailsActivity;
import com.zalronix.physician.main.login.LoginActivity;
import com.zalronix.physician.mvp.BaseMvpFragment;
import com.zalronix.physician.provider.ChooseClassData;
import com.zalronix.physician.provider.DownloadDao;
import com.zalronix.physician.service.ZYDownloadService;
import com.zalronix.physician.utils.ExecutorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The hosting activity must implement FragmentInteraction, which onAttach enforces; the presenter
 * comes from createPresenter.
 */
public class ZYCourseDetailFragment extends BaseMvpFragment<CourseDetailPresenterImpl> implements CourseDetailContract.CourseDetailView, OnRefreshLoadMoreListener {

    private Unbinder unbinder2;

    @BindView(R.id.kecheng_collec_img)
    ImageView collecImg;

    @BindView(R.id.kecheng_download_img)
    ImageView downloadImg;

    @BindView(R.id.kecheng_download_text)
    TextView downloadText;

    @BindView(R.id.course_detail_list)           // @BindView 注解绑定
    ZYMyRecyclerView courseDetailList;

    @BindView(R.id.player_lanmu_layout)
    LinearLayout lanMuLayout;

    @BindView(R.id.recycle_layout)
    LinearLayout recycleLayout;

    @BindView(R.id.srl_course_detail)
    SmartRefreshLayout srlCourseDetail;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.kecheng_collec_text)
    TextView kechengCollecText;

    /**
     * One-based page number of the last request; onLoadMore raises it, and an empty load-more
     * reply lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Only used to derive the first page from initPosition; the requests themselves always pass
     * "10".
     */
    private int pageSize = 10;
    /**
     * Id of the lesson treated as current; it starts from the arguments and selectLesson replaces
     * it, and the collect and download buttons act on it.
     */
    private int lessonId;
    private String classType;
    private String classTypeName;
    private PlayerCourseListAdapter lessonAdapter;
    private List<KeChengDownloadBean.RowsBean> lessonList;       // 课程列表数组
    public int showType;
    private Context context;

    private boolean isLocal;
    private boolean isShiTing;
    /**
     * closeDown and isAllow are copied from the selected row in selectLesson and forwarded
     * unchanged by the download button.
     */
    private int closeDown = 0;
    private int isAllow = 0;
    private FragmentInteraction interactionListener;
    private int selectedIndex;  // 列表选择索引
    /**
     * A value above zero counts as collected; after an add it holds the returned ShouCangId, and
     * after a cancel it holds 0.
     */
    private int collectState;   // 是否收藏

    private ZYDownloadService.DownloadBinder downloadBinder;

    /**
     * A single thread, so the row saves queued by onDataLoaded run one after another, in list
     * order.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);

    private String isPlayback;

    /**
     * isRefreshMode and isLoadMode are set as an opposite pair before each request, and
     * onDataLoaded reads them to choose how new rows merge.
     */
    private boolean isRefreshMode = false;

    private boolean isLoadMode = false;

    /**
     * Copied from each non-empty reply; 0 marks the last page, which stops load-more in both the
     * list and the player callback.
     */
    private int haveNextPage;

    /**
     * Drives the first page number in onRefresh and the lesson selected for a static list.
     */
    private int initPosition = 0;

    public OnListLoadedListener dataListener;

    private boolean isStaticList;

    /**
     * Stays true until the first non-empty page arrives; that page is appended and scrolled to
     * without the refresh or load rules.
     */
    private boolean isFirstLoad = true;

    private int lastIndex;

    private int pendingPosition;

    private int pendingOffset;


    /**
     * Position the player asked to play; onDataLoaded selects it after a page arrives, and
     * gestures on the refresh widget reset it to 0.
     */
    private int clickedPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_detail;
    }


    public static ZYCourseDetailFragment newInstance(Bundle bundle) {
        ZYCourseDetailFragment courseDetailFragment = new ZYCourseDetailFragment();
        courseDetailFragment.setArguments(bundle);
        return courseDetailFragment;
    }


    /**
     * Shows the message only when it is non-empty, so initData and selectLesson pass "" to update
     * the icon and label silently.
     */
    public void updateCollectWithToast(String message, int actualState) {

        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        collectState = actualState;

        // The label changes only while the fragment is attached; the icon is set in both branches.
        if (actualState > 0 && isAdded()) {
            kechengCollecText.setText("已收藏");
            collecImg.setImageDrawable(getResources().getDrawable(R.drawable.player_shoucang_success));
        } else {
            if (isAdded()) kechengCollecText.setText("收藏");
            collecImg.setImageDrawable(getResources().getDrawable(R.drawable.player_shoucang));
        }

    }

    /**
     * 无 Toast
     *
     * @param actualState
     */
    public void updateCollectState(int actualState) {
        // Same icon and label update as updateCollectWithToast, without a toast.
        collectState = actualState;
        if (actualState > 0 && isAdded()) {
            collecImg.setImageDrawable(getResources().getDrawable(R.drawable.player_shoucang_success));
            kechengCollecText.setText("已收藏");
        } else {
            if (isAdded()) kechengCollecText.setText("收藏");
            collecImg.setImageDrawable(getResources().getDrawable(R.drawable.player_shoucang));
        }
        // Writes the state back into the selected row, so selecting that lesson again restores the
        // right icon; this is skipped when selectedIndex is past the list end.
        if (lessonList != null && lessonList.size() > selectedIndex) {
            lessonList.get(selectedIndex).setIsShouCang(collectState);
        }
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
        // Finishes the pull-to-refresh and load-more animations with no delay once any request
        // ends, so neither indicator stays open.
        if (srlCourseDetail != null && srlCourseDetail.isRefreshing()) {
            srlCourseDetail.finishRefresh(0);
        }
        if (srlCourseDetail != null && srlCourseDetail.isLoading()) {
            srlCourseDetail.finishLoadMore(0);
        }
    }

    @Override
    public void onDataLoaded(Object data) {

        // The collect replies only change the collect state; page data comes as a
        // KeChengDownloadBean.
        if (data instanceof EmptyListBean) {
            multipleStatusView.showEmpty();

        } else if (data instanceof KeChengShouCangBean) {
            // The returned id becomes collectState, so any id above zero shows as collected.
            int shouCangId = ((KeChengShouCangBean) data).getShouCangId();
            updateCollectState(shouCangId);

        } else if (data instanceof KeChengCanCelShouCangBean) {
            updateCollectState(0);

        } else if (data instanceof KeChengDownloadBean) {

            KeChengDownloadBean kechengDownloadBean = (KeChengDownloadBean) data;
            List<KeChengDownloadBean.RowsBean> dataList =
                    kechengDownloadBean.getRows();

            // An empty page during load-more on a non-empty list rolls pageIndex back, so the next
            // load asks for the same page again. For example, pageIndex 3 returns no rows and goes
            // back to 2. Any other empty reply shows the empty state.
            if (dataList == null || dataList.size() == 0) {
                if (isLoadMode && lessonList != null && !lessonList.isEmpty()) {
                    pageIndex--;
                } else {
                    multipleStatusView.showEmpty();
                }
            } else {

                multipleStatusView.showContent();
                haveNextPage = kechengDownloadBean.getHaveNextPage();

                // The first page is appended to the still-empty list no matter which mode flag is
                // set.
                if (isFirstLoad) {
                    lessonList.addAll(dataList);
                    lessonAdapter.setNewData(lessonList);

                } else {
                    // A refresh of page 1 replaces the list. Any other refreshed page is placed in
                    // front of the rows already held: holding rows 11 to 20 and receiving 1 to 10
                    // gives 1 to 20.
                    if (isRefreshMode) {
                        if (pageIndex == 1) {
                            lessonList.clear();
                            lessonList.addAll(dataList);
                            lessonAdapter.setNewData(lessonList);
                        } else {
                            List<KeChengDownloadBean.RowsBean> tempList = new ArrayList<>();      // 临时列表
                            tempList.addAll(lessonList);
                            lessonList.clear();
                            lessonList.addAll(dataList);
                            lessonList.addAll(tempList);
                            lessonAdapter.setNewData(lessonList);
                        }
                    }
                    // Load-more appends after the rows already held.
                    if (isLoadMode) {
                        lessonList.addAll(dataList);
                        lessonAdapter.setNewData(lessonList);
                    }
                }


                // Locks load-more once the server reports no next page; onRefresh clears this
                // again when started from the widget.
                if (haveNextPage == 0) {
                    srlCourseDetail.finishLoadMoreWithNoMoreData();
                    srlCourseDetail.setNoMoreData(true);
                }


                // 找到当前课程在列表中的位置
                for (int i = 0; i < lessonList.size(); i++) {
                    KeChengDownloadBean.RowsBean lessonData = lessonList.get(i);
                    // The last row whose id matches wins; if none match, selectedIndex keeps its
                    // previous value.
                    if (lessonId == lessonData.getLessonId()) {
                        selectedIndex = i;
                    }
                }

                // 首次加载时滚动到当前课程位置
                if (isFirstLoad) {
                    // The offset of 1 puts the current lesson near the top on the first page only,
                    // and isFirstLoad is cleared right after.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) courseDetailList.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(selectedIndex, 1);
                    isFirstLoad = false;
                }

                // Every non-empty page sends the full list and current index to the activity.
                if (interactionListener != null) {
                    interactionListener.onLessonSelected(lessonList, selectedIndex);
                }
                // A page the player asked for plays on at the lesson it asked for.
                if (clickedPosition > 0) {
                    // A requested position of 0 is not replayed here, because 0 also means no
                    // request is pending.
                    selectLesson(clickedPosition, lessonList);
                }

                // 在后台线程逐条保存课程信息，避免主线程阻塞
                for (int i = 0; i < lessonList.size(); i++) {
                    // Every row in the list is queued again on each load, not only the new rows,
                    // and addDownloadTask decides whether to insert or update.
                    final KeChengDownloadBean.RowsBean row = lessonList.get(i);
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            addDownloadTask(row);
                        }
                    });
                }

                // Lets the adapter mark the row of the current lesson.
                lessonAdapter.setPlayingLessonId(lessonId);


                if (dataListener != null) {
                    // The third argument is true when this page was the last one.
                    dataListener.onListLoaded(lessonList, selectedIndex, haveNextPage == 0);
                }
            }


        }
    }

    @Override
    protected void initData() {

        // Registers static callbacks on the player activity, so a later fragment instance replaces
        // this one's hooks.
        context = getActivity();
        // 添加加载更多回调
        ZYm3u8PlayerDetailsActivity.setMoreListener(new ZYm3u8PlayerDetailsActivity.OnMoreListener() {
            @Override
            public void onLoadMore(int requestedPosition) {
                // The player asks for a lesson past the loaded rows and passes the position to
                // play once the page arrives.
                clickedPosition = requestedPosition;
                // 已是最后一页时不再加载，列表保持不变，只提示已到底
                if (haveNextPage == 0) {
                    // On the last page no request is made; selectLesson plays the position if it
                    // exists, or shows its end-of-list toast.
                    selectLesson(clickedPosition, lessonList);
                    return;
                }
                // Passing null keeps clickedPosition, which a widget-driven load would reset.
                ZYCourseDetailFragment.this.onLoadMore(null);
            }
        });

        // 添加刷新回调
        ZYm3u8PlayerDetailsActivity.setRefreshListener(new ZYm3u8PlayerDetailsActivity.OnRefreshListener() {
            @Override
            public void onRefresh(int requestedPosition) {
                // Refresh from the player also passes null, so the requested position survives
                // until the page arrives.
                clickedPosition = requestedPosition;

                ZYCourseDetailFragment.this.onRefresh(null);
            }
        });

        // These arguments must be present in the bundle given to newInstance; getArguments is used
        // without a null check.
        showType = getArguments().getInt("ClassShowType");
        isShiTing = getArguments().getBoolean("IsShiTing");
        isLocal = getArguments().getBoolean("IsLocal", false);
        classTypeName = getArguments().getString("ClassTypeName");
        classType = getArguments().getString("ClassType");
        collectState = getArguments().getInt("isShouCang");
        lessonId = getArguments().getInt("lessonId");
        isPlayback = getArguments().getString("isHuiFang");

        // TypeId is "4" when isHuiFang is "1" and "1" otherwise; onRefresh and onLoadMore repeat
        // the same choice.
        if (TextUtils.equals(isPlayback, "1")) {
            presenter.loadLessons(classTypeName, classType, String.valueOf(lessonId), "4", pageIndex, "10");
        } else {
            presenter.loadLessons(classTypeName, classType, String.valueOf(lessonId), "1", pageIndex, "10");
        }

        // The list object created here is shared by reference with the adapter, and every later
        // merge changes it in place.
        lessonList = new ArrayList<>();

        if (isShiTing || isStaticList) {
            lanMuLayout.setVisibility(View.GONE);                           // 试听不显示栏目文件夹
        } else {
            lanMuLayout.setVisibility(View.VISIBLE);                       // 显示栏目文件夹
        }
        ZYScrollLinearLayoutManager scrollLinearLayoutManager = new ZYScrollLinearLayoutManager(context);
        scrollLinearLayoutManager.setScrollEnabled(false);
        // The adapter gets the starting lessonId so it can mark the current row before any data
        // arrives.
        lessonAdapter = new PlayerCourseListAdapter(R.layout.adapter_kecheng_download_layout, 0, lessonList, lessonId);
        courseDetailList.setLayoutManager(new LinearLayoutManager(context));
        courseDetailList.setAdapter(lessonAdapter);
        lessonAdapter.setDownloadClickListener(new PlayerCourseListAdapter.DownloadClickListener() {
            @Override
            public void onDownloadClick(int position) {
                // A row tap selects the lesson and then sends the whole list, with the tapped
                // index, to the activity.
                selectLesson(position, lessonList);            // 选择一次课
                if (interactionListener != null) {
                    interactionListener.onLessonSelected(lessonList, position);
                }
            }
        });

        // Forwards the adapter's playing-position changes to the activity together with the
        // current list.
        lessonAdapter.setPlayingListener(new PlayerCourseListAdapter.PlayingPositionListener() {
            @Override
            public void onPlayingPositionChanged(int newPosition) {
                if (interactionListener != null) {
                    interactionListener.onLessonSelected(lessonList, newPosition);
                }
            }
        });

        // Shows the collect state passed in the arguments before any reply arrives.
        updateCollectWithToast("", collectState);
        // A static list turns off refresh and load-more and selects initPosition straight away,
        // with no page request.
        if (isStaticList) {

            srlCourseDetail.setEnableRefresh(false);
            srlCourseDetail.setEnableAutoLoadMore(false);
            srlCourseDetail.setEnableOverScrollBounce(true);
            srlCourseDetail.setEnableOverScrollDrag(true);
            srlCourseDetail.setEnableLoadMore(false);

            // If the list is empty or initPosition is past its end, selectLesson only shows its
            // end-of-list toast.
            selectLesson(initPosition, lessonList);

            if (dataListener != null) {
                dataListener.onListLoaded(lessonList, selectedIndex, haveNextPage == 0);
            }
        } else {
            // A paged list listens for gestures itself and starts with a refresh.
            srlCourseDetail.setEnableOverScrollBounce(false);
            srlCourseDetail.setEnableOverScrollDrag(false);
            srlCourseDetail.setEnableLoadMore(true);
            srlCourseDetail.setOnRefreshLoadMoreListener(this);
            onRefresh(srlCourseDetail);
        }
    }


    @Override
    protected CourseDetailPresenterImpl createPresenter() {
        return new CourseDetailPresenterImpl();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Only widget gestures reset the requested position and the no-more-data flag; calls with
        // null leave both alone.
        if (refreshLayout != null) {
            clickedPosition = 0; // 由刷新控件触发时重置点击位置
            refreshLayout.setNoMoreData(false);
        }

        isLoadMode = false;
        isRefreshMode = true;

        // The first refresh jumps to the page holding initPosition: with 10 rows a page, 0 gives
        // page 1 and 25 gives page 3. Later refreshes always go back to page 1.
        if (isFirstLoad) {
            pageIndex = initPosition / pageSize + 1;
        } else {
            if (pageIndex > 1) {
                pageSize = 10;
                pageIndex = 1;
            }
            if (pageIndex == 1) {
                pageSize = 10;
            }
        }

        if (TextUtils.equals(isPlayback, "1")) {
            presenter.loadLessons(classTypeName, classType, String.valueOf(lessonId), "4", pageIndex, "10");
        } else {
            presenter.loadLessons(classTypeName, classType, String.valueOf(lessonId), "1", pageIndex, "10");
        }
    }

    @Override
    public void onAttach(Activity activity) {  //当碎片与那些包含他的活动发生关联时才会调用
        super.onAttach(activity);
        // Attaching to an activity that does not implement FragmentInteraction throws
        // IllegalArgumentException.
        if (activity instanceof FragmentInteraction) {
            interactionListener = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }


    @OnClick({R.id.kecheng_collect_layout, R.id.kecheng_download_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.kecheng_collect_layout:

                // Trial lessons cannot be collected; a toast explains this and no request is sent.
                if (isShiTing) {
                    Toast.makeText(context, "试听暂不支持收藏，购买课程后可收藏", Toast.LENGTH_SHORT).show();
                    return;
                }

                // With no auth key the user is sent to login with request code 3 instead of
                // collecting.
                String authKey = AppPrefs.getAuthKey();
                if (TextUtils.isEmpty(authKey)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("goToPageType", 9);
                    startActivityForResult(intent, 3);
                    getActivity().overridePendingTransition(R.anim.login_activity_open, 0);

                    return;
                }

                // The current state decides the request: above zero cancels with type 1, otherwise
                // adds with type 0, and the reply updates collectState.
                if (collectState > 0) {

                    if (presenter != null) {
                        presenter.cancelCollect(lessonId, 1);
                    }


                } else {
                    presenter.addCollect(lessonId, 0);
                }
                break;

            case R.id.kecheng_download_layout:

                if (isShiTing) {
                    Toast.makeText(context, "试听暂不支持下载，购买课程后可下载观看", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Downloads are left to the activity, using the flags copied from the selected
                // row.
                if (interactionListener != null) {
                    interactionListener.onDownloadRequested(lessonId, closeDown, isAllow);
                }


                break;
        }
    }

    @Override
    public void onDestroy() {
        // Shuts down the save executor and releases the share API, which uses the context stored
        // in initData.
        super.onDestroy();

        UMShareAPI.get(context).release();
        ExecutorUtils.shutdownExecutor(executor);
        if (lessonAdapter != null) {
            lessonAdapter = null;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one in onResume so the analytics start and end events pair
        // up.
        MobclickAgent.onPageEnd("ZYCourseDetailFragment"); //统计页面
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYCourseDetailFragment"); //统计页面
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // A gesture clears any position the player requested; a call from the player with null
        // keeps it.
        if (refreshLayout != null) {
            clickedPosition = 0; // 由刷新控件触发时重置点击位置
        }

        isRefreshMode = false;
        isLoadMode = true;

        // Both branches raise pageIndex by one and request that page with the same TypeId choice
        // as onRefresh.
        if (pageIndex != 1) {
            pageIndex++;

            if (TextUtils.equals(isPlayback, "1")) {
                presenter.loadLessons(classTypeName, classType, String.valueOf(lessonId), "4", pageIndex, "10");
            } else {
                presenter.loadLessons(classTypeName, classType, String.valueOf(lessonId), "1", pageIndex, "10");
            }
        } else {
            pageIndex++;

            if (TextUtils.equals(isPlayback, "1")) {
                presenter.loadLessons(classTypeName, classType, String.valueOf(lessonId), "4", pageIndex, "10");
            } else {
                presenter.loadLessons(classTypeName, classType, String.valueOf(lessonId), "1", pageIndex, "10");
            }

        }

    }

    /**
     * 保存课程记录：不存在则新增，已存在则更新
     */
    public void addDownloadTask(KeChengDownloadBean.RowsBean rowsBean) {

        // Builds a local lesson record from one row and stores it under the current user group
        // with download status 0.
        ChooseClassData chooseClassData = new ChooseClassData();

        chooseClassData.serverId = rowsBean.getLessonId();
        chooseClassData.subjectId = rowsBean.getSubjectId();
        chooseClassData.examId = rowsBean.getExamId();
        chooseClassData.data2 = String.valueOf(rowsBean.getIsShouCang());
        // ClassType must be a numeric string; otherwise parseInt throws NumberFormatException on
        // the executor thread.
        chooseClassData.classType = Integer.parseInt(rowsBean.getClassType());
        chooseClassData.classId = rowsBean.getClassId();

        chooseClassData.lessonName = rowsBean.getLessonName();
        chooseClassData.examName = rowsBean.getExamName();
        chooseClassData.subjectName = rowsBean.getSubjectName();
        chooseClassData.classTypeName = rowsBean.getClassTypeName();
        chooseClassData.playTime = rowsBean.getPlayPosition();
        chooseClassData.shichang = String.valueOf(rowsBean.getZongShiChang());

        chooseClassData.data0 = rowsBean.getFourColumnName();  // 四级栏目名称
        chooseClassData.data1 = rowsBean.getFourColumnId();   // 四级栏目ID

        chooseClassData.tstopUrl = rowsBean.getTsTopUrl();
        chooseClassData.downloadStatus = 0;

        chooseClassData.user = AppPrefs.getUserGroupId();

        // A record is matched on lesson id and class id: a new pair is inserted, and an existing
        // one is updated in place.
        if (!DownloadDao.isLessonExist(context, chooseClassData.serverId, chooseClassData.classId)) {
            chooseClassData.insert(context);
        } else {
            chooseClassData.update(context);
        }
    }

    // 定义接口
    public interface FragmentInteraction {
        /**
         * The list argument is null when called from selectLesson; in the other calls it is the
         * full list.
         */
        void onLessonSelected(List<KeChengDownloadBean.RowsBean> data, int selectIndex);

        /**
         * Receives the current lesson id with its closeDown and isAllow flags from the download
         * button.
         */
        void onDownloadRequested(int lessonId, int closeDown, int isAllow);
    }

    public void setDataListener(OnListLoadedListener dataListener) {
        this.dataListener = dataListener;
    }

    // 接口定义
    public interface OnListLoadedListener {
        /**
         * Called after each non-empty page, and once for a static list right after selection.
         */
        void onListLoaded(List<KeChengDownloadBean.RowsBean> data, int initialSelectIndex, boolean isLoadComplete);
    }

    public void selectLesson(int position, List<KeChengDownloadBean.RowsBean> dataList) {
        // Only positions inside the list are accepted; anything else, including any position on an
        // empty list, only shows the end-of-list toast.
        if (position >= 0 && position <= dataList.size() - 1) {
            selectedIndex = position;
            // 更新播放器数据
            if (interactionListener != null) {
                // Sends the new index with a null list, so the activity switches lessons without
                // receiving the rows again.
                interactionListener.onLessonSelected(null, position);
            }
            // Copies the row's id, download flags and collect state into the fields that the
            // buttons and the adapter read.
            lessonId = dataList.get(position).getLessonId();
            closeDown = dataList.get(position).getCloseDown();
            isAllow = dataList.get(position).getIsAllow();
            collectState = dataList.get(position).getIsShouCang();
            updateCollectWithToast("", collectState);
            if (lessonAdapter != null) lessonAdapter.setPlayingLessonId(lessonId);
        } else {
            // Skips the toast when the fragment is detached or its activity is finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                Toast.makeText(getActivity(), "已经到底啦！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
