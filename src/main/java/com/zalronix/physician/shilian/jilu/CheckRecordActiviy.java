/*
 * Lists PK records ten per page, with pull-to-refresh and load-more. Each request goes through the
 * presenter and comes back in onDataLoaded, where isLoadingMore decides whether the page replaces
 * the list or is appended. pageIndex and isLoadingMore are the shared state that the refresh and
 * load-more listeners set before each request. Tapping a row opens the PK details for that record.
 */
package com.zalronix.physician.shilian.jilu;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.PkCheckRecordBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.shilian.PracticePresenter;
import com.zalronix.physician.shilian.ShiLianContract;
import com.zalronix.physician.shilian.pk.details.PKDetailsActivity;
import com.zalronix.physician.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckRecordActiviy extends BaseMvpActivity<PracticePresenter> implements ShiLianContract.View2 {

    @BindView(R.id.body)
    RecyclerView body;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.Smart)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Page number starting at 1; refresh resets it to 1 and each load-more raises it by one before
     * requesting.
     */
    private int pageIndex = 1;
    /**
     * Set by load-more and cleared only by refresh, so after one load-more every later reply is
     * appended until the user pulls to refresh.
     */
    private boolean isLoadingMore;
    private List<PkCheckRecordBean> records;
    private CheckRecordAdapter adapter;


    /**
     * Ends the load-more animation together with the progress indicator, because onDataLoaded does
     * not finish it for every reply; for example, an EmptyListBean during load-more is ignored
     * there.
     */
    @Override
    public void dismissProgress() {
        super.dismissProgress();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        setTitle("PK记录");
        presenter.loadRecords(pageIndex, "10");
        records = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        body.setLayoutManager(layoutManager);
        adapter = new CheckRecordAdapter(context, records);
        body.setAdapter(adapter);
        adapter.setListener(new CheckRecordAdapter.OnRecordClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The position indexes the same records list the adapter shows, so the details
                // screen gets that row's pkId and the receiver's nickname as otherName.
                bundle.putInt("pkId", records.get(position).getPkId());
                bundle.putString("otherName", records.get(position).getReceiverNickName());
                AppManager.getInstance().startActivity(CheckRecordActiviy.this,
                        PKDetailsActivity.class, bundle);
            }
        });

        mRefreshLayout.setEnableLoadMore(true);
        //设置下拉刷新监听器
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                //刷新开始
                presenter.loadRecords(pageIndex, "10");
                // The refresh indicator is closed right away rather than when the reply arrives.
                refreshLayout.finishRefresh();
                // Clears any no-more-data state left by an earlier short page so that load-more
                // works again.
                mRefreshLayout.setNoMoreData(false);
                isLoadingMore = false;
            }
        });

        //设置上拉加载监听器
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                isLoadingMore = true;
                //加载开始
                presenter.loadRecords(pageIndex, "10");
            }
        });

    }

    @Override
    protected PracticePresenter createPresenter() {
        return new PracticePresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        // An empty reply during load-more is left to dismissProgress; on the first page or after a
        // refresh it shows the empty view.
        if (data instanceof EmptyListBean) {
            if (!isLoadingMore) {
                multipleStatusView.showEmpty();
            }
        } else {
            List<PkCheckRecordBean> list = (List<PkCheckRecordBean>) data;
            if (isLoadingMore) {
                if (CommonUtils.isCollectionNotEmpty(list)) {
                    multipleStatusView.showContent();
                    records.addAll(list);
                    adapter.notifyDataSetChanged();
                    // A page shorter than the page size, for example 7 of 10, was the last one, so
                    // load-more is switched off.
                    if (list.size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (CommonUtils.isCollectionNotEmpty(list)) {
                    multipleStatusView.showContent();
                    // Refresh replaces the list rather than appending to it, so rows from earlier
                    // pages are dropped.
                    records.clear();
                    records.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    multipleStatusView.showEmpty();
                }

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_record_layout;
    }
}
