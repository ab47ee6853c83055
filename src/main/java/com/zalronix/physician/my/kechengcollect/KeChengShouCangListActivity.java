/*
 * Displays the user's collected courses in a list that supports pull-to-refresh and load-more, and
 * starts playback when a row is tapped. Every request asks the presenter for pages of 10. The
 * pageIndex and isLoadingMore fields, which the refresh, load-more and resume paths all set,
 * decide whether onDataLoaded replaces the rows or appends to them. The rows live in one list that
 * is shared with the adapter, so the list is changed in place and the adapter is notified
 * afterwards. The row that was tapped is turned into the extras the player screen reads.
 */
package com.zalronix.physician.my.kechengcollect;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.common.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.KeChengDownloadBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.kecheng.video.ZYm3u8PlayerDetailsActivity;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class KeChengShouCangListActivity extends BaseMvpActivity<KeChengCollectPresenterImpl> implements KeChengCollectContract.KeChengCollectView {

    @BindView(R.id.body)
    RecyclerView body;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    /**
     * The 1-based page to request; refresh and onResume set it back to 1, and load-more increases
     * it by one.
     */
    private int pageIndex = 1;

    @BindView(R.id.classSmart)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Set to true by load-more, and set back to false only by refresh or onResume. While it is
     * true, onDataLoaded appends rows and ends load-more instead of showing the empty state.
     */
    private boolean isLoadingMore;
    private KeChengShouCangListAdapter adapter;
    /**
     * The same list object is given to the adapter, so clearing it or adding to it changes what
     * the adapter shows once notified.
     */
    private List<KeChengDownloadBean.RowsBean> rowsData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kecheng_guan_kan_record_list_layout;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        setTitle("课程收藏");
        presenter.loadCollectList(pageIndex, "10");
        rowsData = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        body.setLayoutManager(linearLayoutManager);
        adapter = new KeChengShouCangListAdapter(context, rowsData);
        body.setAdapter(adapter);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 1 and clears the no-more-data flag, so load-more
                // works again after the list had reached its end.
                pageIndex = 1;
                presenter.loadCollectList(pageIndex, "10");
                // The refresh indicator is closed right after the request starts, not when the
                // data arrives.
                refreshLayout.finishRefresh();
                mRefreshLayout.setNoMoreData(false);
                isLoadingMore = false;
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request, so a pull-up after page 1 asks for
                // page 2.
                pageIndex++;
                isLoadingMore = true;
                presenter.loadCollectList(pageIndex, "10");
            }
        });
        adapter.setItemClickListener(new KeChengShouCangListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is an index into rowsData, the same list the adapter binds from.
                playVideo(rowsData, position);
            }
        });
    }

    /**
     * 视频播放
     */
    private void playVideo(List<KeChengDownloadBean.RowsBean> list, int position) {
        // Playback needs a non-empty ts url. Rows without one only show a toast.
        if (!TextUtils.isEmpty(list.get(position).getTsTopUrl())) {

            Intent intent = new Intent(this, ZYm3u8PlayerDetailsActivity.class);

            String tsTopUrl = "";
            if (TextUtils.isEmpty(list.get(position).getTsTopUrl()))
                tsTopUrl = "";
            else
                tsTopUrl = list.get(position).getTsTopUrl();

            String highPath = "";
            if (TextUtils.isEmpty(list.get(position).getHighPath())) {
                highPath = "";
            } else {
                highPath = list.get(position).getHighPath();
            }

            String midPath = "";
            if (TextUtils.isEmpty(list.get(position).getMidPath())) {
                midPath = "";
            } else {
                midPath = list.get(position).getMidPath();
            }

            String onePointHalfPath = "";
            if (TextUtils.isEmpty(list.get(position).getOnePointHalfPath())) {
                onePointHalfPath = "";
            } else {
                onePointHalfPath = AppPrefs.getSiteBoFangProtocol() + "://" + AppPrefs.getSiteBoFangValue() + "/" + list.get(position).getOnePointHalfPath();
            }

            String twoPath = "";
            if (TextUtils.isEmpty(list.get(position).getTwoPath())) {
                twoPath = "";
            } else {
                twoPath = AppPrefs.getSiteBoFangProtocol() + "://" + AppPrefs.getSiteBoFangValue() + "/" + list.get(position).getTwoPath();
            }
            // Paths that are missing are sent as empty strings rather than left out, so the player
            // always finds all four keys.
            intent.putExtra("highPath", highPath);
            intent.putExtra("midPath", midPath);
            intent.putExtra("onePointHalfPath", onePointHalfPath);
            intent.putExtra("twoPath", twoPath);

            intent.putExtra("currPosition", list.get(position).getPlayPosition());
            intent.putExtra("isLive", false);
            intent.putExtra("strVideoPath", tsTopUrl);
            intent.putExtra("lessonName", list.get(position).getLessonName());
            intent.putExtra("lessonId", list.get(position).getLessonId());
            // ClassIds, isShouCang, ClassTypeName, TypeId and IsAllow are the same for every row
            // in this list; only the lesson-specific extras come from the row.
            intent.putExtra("ClassIds", "0");
            intent.putExtra("isShouCang", 1);
            intent.putExtra("ClassTypeName", "");
            intent.putExtra("ClassType", list.get(position).getClassType());
            intent.putExtra("TypeId", "1");
            intent.putExtra("IsAllow", 1);
            intent.putExtra("CloseDown", list.get(position).getCloseDown());
            startActivity(intent);
        } else {
            ToastUtils.showShort("暂时无法播放");
        }
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
        // Also ends a pending load-more animation, because the progress is dismissed when a
        // request finishes.
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected KeChengCollectPresenterImpl createPresenter() {
        return new KeChengCollectPresenterImpl();
    }

    @Override
    public void onDataLoaded(Object data) {
        // EmptyListBean shows the empty state on refresh and ends load more otherwise; rowsData
        // stays unchanged.
        if (data instanceof EmptyListBean) {
            if (isLoadingMore) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                multipleStatusView.showEmpty();
            }
        } else if (data instanceof KeChengDownloadBean) {
            final KeChengDownloadBean keChengDownloadBean = (KeChengDownloadBean) data;
            if (isLoadingMore) {
                // When loading more, an empty page ends paging. A full page of 10 rows is
                // appended, while a shorter page is appended and also ends paging; for example, 7
                // rows are added and no further load-more is offered.
                if (CommonUtils.isCollectionNotEmpty(keChengDownloadBean.getRows())) {
                    multipleStatusView.showContent();
                    rowsData.addAll(keChengDownloadBean.getRows());
                    adapter.notifyDataSetChanged();
                    if (keChengDownloadBean.getRows().size() < 10) {
                        //没有更多数据
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    //没有更多数据
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // On page 1 the list is cleared and then filled, so rows from earlier pages do not
                // remain after a refresh or resume.
                if (CommonUtils.isCollectionNotEmpty(keChengDownloadBean.getRows())) {
                    multipleStatusView.showContent();
                    rowsData.clear();
                    rowsData.addAll(keChengDownloadBean.getRows());
                    adapter.notifyDataSetChanged();
                } else {
                    //没有数据
                    multipleStatusView.showEmpty();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back, so the result replaces rowsData.
        pageIndex = 1;
        isLoadingMore = false;
        mRefreshLayout.setNoMoreData(false);
        presenter.loadCollectList(pageIndex, "10");
    }
}
