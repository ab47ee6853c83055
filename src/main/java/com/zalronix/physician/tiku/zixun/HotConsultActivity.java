/*
 * Paged news list with pull-to-refresh and load-more, ten items per page. pageIndex and
 * loadingMore record what the last request was, and onDataLoaded uses them to choose between
 * appending to newsList and replacing it. The screen also measures time on page from initData. It
 * reports the seconds once, at either the first item tap or onDestroy, and clears startTime so the
 * report is not repeated. Item taps open the news URL through WebNavigator.
 */
package com.zalronix.physician.tiku.zixun;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.physician.R;
import com.zalronix.physician.analytics.DeviceInfo;
import com.zalronix.physician.analytics.EventStore;
import com.zalronix.physician.analytics.TrackEvent;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.NewsListBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.utils.CommonUtils;
import com.zalronix.physician.utils.WebNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门资讯
 */

public class HotConsultActivity extends BaseMvpActivity<HotConsultPresenter> implements HotConsultContract.View2 {


    /**
     * 1-based page number, reset to 1 on refresh and incremented before each load-more request.
     */
    private int pageIndex = 1;
    /**
     * Set to true by a load-more and back to false only by a refresh. It decides whether a result
     * is appended or replaces the list.
     */
    private boolean loadingMore;

    @Override
    protected void initData() {
        setTitle("热门资讯");
        // A startTime of 0 later means the dwell time has already been reported.
        startTime = System.currentTimeMillis();
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        //初始化数据
        presenter.loadNews(pageIndex);
        newsList = new ArrayList<>();
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                presenter.loadNews(pageIndex);
                // Ends the refresh animation right away instead of waiting for the response.
                refreshlayout.finishRefresh();
                // Re-enables the footer if an earlier page had marked the end of data.
                mRefreshLayout.setNoMoreData(false);
                loadingMore = false;
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                loadingMore = true;
                presenter.loadNews(pageIndex);
            }
        });
        hotConsultRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotConsultAdapter(this, newsList);
        hotConsultRecycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.setOnItemClickListener(new HotConsultAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String title, String url) {
                    //上报页面停留时长（秒）
                    if (startTime != 0) {
                        // The difference is cast to int and then divided. For example, 12500 ms
                        // becomes 12 seconds. Zeroing startTime keeps onDestroy from reporting the
                        // visit a second time.
                        EventStore.addEvent(new TrackEvent((int)(System.currentTimeMillis()-startTime)/1000,"A1003_news_page","A1003_news_page", DeviceInfo.getDeviceId()));
                        startTime = 0;
                    }

                    WebNavigator.openWeb(context, "", url, "zixun");
                }
            });
        }
    }

    @Override
    protected HotConsultPresenter createPresenter() {
        return new HotConsultPresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        // An EmptyListBean shows the empty state for a refresh, and ends the footer for a load-more.
        if (data instanceof EmptyListBean) {
            if (loadingMore) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            // An empty first page turns off auto load-more and shows the empty state.
            mRefreshLayout.setEnableAutoLoadMore(false);
            multipleStatusView.showEmpty();
        } else {
            List<NewsListBean> list = (List<NewsListBean>) data;
            if (loadingMore) {//上拉加载更多
                if (CommonUtils.isCollectionNotEmpty(list)) {
                    multipleStatusView.showContent();
                    newsList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // A page shorter than the page size of 10 is the last one. For example, 7
                    // items appends them and closes the footer with no more data.
                    if (list.size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // A refresh result replaces the whole list instead of appending to it.
                if (CommonUtils.isCollectionNotEmpty(list)) {
                    multipleStatusView.showContent();
                    newsList.clear();
                    newsList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // No finishLoadMore is needed here, because no load-more is pending on a
                    // refresh.
                    if (list.size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    multipleStatusView.showEmpty();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports only if no tap has already sent the dwell time.
        if (startTime != 0) {
            EventStore.addEvent(new TrackEvent((int)(System.currentTimeMillis()-startTime)/1000,"A1003_news_page","A1003_news_page", DeviceInfo.getDeviceId()));
        }
    }

    @BindView(R.id.hotConsultRecycler)
    RecyclerView hotConsultRecycler;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefrsh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Built in initData over newsList, which onDataLoaded fills in place.
     */
    private HotConsultAdapter adapter;
    private ArrayList<NewsListBean> newsList;
    private long startTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_consult;
    }

}
