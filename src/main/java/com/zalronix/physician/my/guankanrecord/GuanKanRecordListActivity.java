/*
 * Shows a paged list of watched lessons. It asks the presenter for page one on start and for
 * further pages on pull-up, and it opens a player screen when a row with a stream URL is tapped.
 * The pageIndex and loadingMore fields carry state between the refresh and load-more listeners and
 * onDataLoaded, which decides whether a result replaces the list or is appended to it. Pages are
 * requested ten at a time, and a short or empty page stops further load-more.
 */
package com.zalronix.physician.my.guankanrecord;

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
import com.zalronix.physician.my.kechengcollect.KeChengShouCangListAdapter;
import com.zalronix.physician.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class GuanKanRecordListActivity extends BaseMvpActivity<GuanKanRecordPresenterImpl> implements GuanKanRecordContract.View2 {


    @BindView(R.id.body)
    RecyclerView body;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.classSmart)
    SmartRefreshLayout mRefreshLayout;

    /**
     * One-based page number: refresh resets it to 1, and each load-more increments it before the
     * request.
     */
    private int pageIndex = 1;

    /**
     * Backing list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<KeChengDownloadBean.RowsBean> records;
    private KeChengShouCangListAdapter adapter;
    /**
     * Set when a load-more starts and cleared only by pull-to-refresh; while it is set,
     * onDataLoaded appends instead of replacing.
     */
    private boolean loadingMore;

    @Override
    public void dismissProgress() {
        super.dismissProgress();
        // Stops the load-more footer once the request's progress is dismissed.
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        setTitle("观看记录");
        // The first page is requested before the list and adapter below are created, so
        // onDataLoaded must not run before initData finishes.
        presenter.loadRecords(pageIndex, "10");

        records = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL,false);
        body.setLayoutManager(manager);
        adapter = new KeChengShouCangListAdapter(this, records);
        body.setAdapter(adapter);
        adapter.setItemClickListener(new KeChengShouCangListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openPlayer(records, position);
            }
        });

        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears loadingMore so the reply replaces the
                // list; finishRefresh is called at once, not when the reply arrives.
                pageIndex = 1;
                presenter.loadRecords(pageIndex, "10");
                refreshLayout.finishRefresh();
                // Re-enables load-more after an earlier page set no-more-data.
                mRefreshLayout.setNoMoreData(false);
                loadingMore = false;
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request, for example from 1 to 2 on the first
                // pull-up, and it is not rolled back if that page comes back empty.
                pageIndex++;
                loadingMore = true;
                presenter.loadRecords(pageIndex, "10");
            }
        });
    }

    @Override
    protected GuanKanRecordPresenterImpl createPresenter() {
        return new GuanKanRecordPresenterImpl();
    }

    private void openPlayer(List<KeChengDownloadBean.RowsBean> records, int position) {
        // Rows without a TS stream URL cannot be played and only show a short toast.
        if (!TextUtils.isEmpty(records.get(position).getTsTopUrl())) {

            Intent intent = new Intent(this, ZYm3u8PlayerDetailsActivity.class);
            String strVideoPath = TextUtils.isEmpty(records.get(position).getTsTopUrl()) ? "" : records.get(position).getTsTopUrl();
            String highPath = TextUtils.isEmpty(records.get(position).getHighPath()) ? "" : records.get(position).getHighPath();
            String midPath = TextUtils.isEmpty(records.get(position).getMidPath()) ? "" : records.get(position).getMidPath();
            String onePointHalfPath = TextUtils.isEmpty(records.get(position).getOnePointHalfPath()) ? "" : AppPrefs.getSiteBoFangProtocol() + "://" + AppPrefs.getSiteBoFangValue() + "/" + records.get(position).getOnePointHalfPath();
            String twoPath = TextUtils.isEmpty(records.get(position).getTwoPath()) ? "" : AppPrefs.getSiteBoFangProtocol() + "://" + AppPrefs.getSiteBoFangValue() + "/" + records.get(position).getTwoPath();

            intent.putExtra("highPath", highPath);
            intent.putExtra("midPath", midPath);
            intent.putExtra("onePointHalfPath", onePointHalfPath);
            intent.putExtra("twoPath", twoPath);
            // The resume position and lesson identity come from the row; isLive false and the
            // remaining constant extras mark recorded playback.
            intent.putExtra("currPosition", records.get(position).getPlayPosition());
            intent.putExtra("isLive", false);
            intent.putExtra("strVideoPath", strVideoPath);
            intent.putExtra("lessonName", records.get(position).getLessonName());
            intent.putExtra("lessonId", records.get(position).getLessonId());
            intent.putExtra("ClassIds", "0");
            intent.putExtra("isShouCang", records.get(position).getIsShouCang());
            intent.putExtra("ClassTypeName", "");
            intent.putExtra("ClassType", records.get(position).getClassType());
            intent.putExtra("TypeId", "1");
            intent.putExtra("IsAllow", 1);
            intent.putExtra("CloseDown", records.get(position).getCloseDown());
            startActivity(intent);

        } else {
            ToastUtils.showShort("暂时无法播放");
        }
    }

    @Override
    public void onDataLoaded(Object data) {
        // A server-side empty result shows the empty view on refresh and ends load more otherwise.
        if (data instanceof EmptyListBean) {
            if (loadingMore) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                multipleStatusView.showEmpty();
            }
        } else if (data instanceof KeChengDownloadBean) {
            if (data != null) {
                KeChengDownloadBean loadBean = (KeChengDownloadBean) data;
                // Appending: a non-empty page goes after the existing rows, and an empty page ends
                // load-more without touching the list.
                if (loadingMore) {
                    if (CommonUtils.isCollectionNotEmpty(loadBean.getRows())) {
                        multipleStatusView.showContent();
                        records.addAll(loadBean.getRows());
                        adapter.notifyDataSetChanged();
                        // fewer rows than a full page: nothing more to load
                        if (loadBean.getRows().size()<10){
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Replacing: a first or refreshed page overwrites the list, and an empty page
                    // shows the empty view while the old rows stay in the list.
                    if (CommonUtils.isCollectionNotEmpty(loadBean.getRows())) {
                        multipleStatusView.showContent();
                        records.clear();
                        records.addAll(loadBean.getRows());
                        adapter.notifyDataSetChanged();
                    } else {
                        multipleStatusView.showEmpty();
                    }
                }
            } else {
                multipleStatusView.showEmpty();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kecheng_guan_kan_record_list_layout;
    }
}
