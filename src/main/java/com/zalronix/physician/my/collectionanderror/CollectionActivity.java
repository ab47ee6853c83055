/*
 * Shows one page-by-page list of papers: wrong-answer papers when type is 2, favourite papers
 * otherwise. The title and type come from the "yishi_bundle" extra. Every request goes through
 * presenter.loadPaperList(type, "0", page). The answer arrives in onDataLoaded, which either
 * replaces or extends dataList depending on isLoadMore. The refresh and load-more listeners set
 * page and isLoadMore before they ask for data. Tapping a row opens DaTiMainActivity for that
 * paper with mode flags that depend on type.
 */
package com.zalronix.physician.my.collectionanderror;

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
import com.zalronix.physician.bean.CollectionErrorBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.my.MyContract;
import com.zalronix.physician.my.MyPresenter;
import com.zalronix.physician.tiku.dati.DaTiMainActivity;
import com.zalronix.physician.utils.CommonUtils;

import java.util.ArrayList;

/**
 * @Description : 收藏和错题列表页
 * type 为 2 时显示错题，否则显示收藏
 */
public class CollectionActivity extends BaseMvpActivity<MyPresenter> implements MyContract.View2 {
    @BindView(R.id.body)
    RecyclerView body;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private String title;
    /**
     * A value of 2 selects the wrong-answer list. Any other value selects favourites, including
     * the default 0 when no bundle is passed. The same value goes to the adapter, the presenter
     * and the click handler.
     */
    private int type;
    /**
     * Page number sent to the presenter, starting at 1. Refresh resets it to 1, and load-more
     * increments it before each request.
     */
    private int page = 1;
    private CollectionAdapter adapter;
    /**
     * onDataLoaded reads this flag to choose between appending and replacing. It must therefore be
     * set before the matching request is issued.
     */
    private boolean isLoadMore;
    /**
     * This exact list instance is handed to the adapter. Rows change only by mutating it in place
     * and then notifying the adapter.
     */
    private ArrayList<CollectionErrorBean.DataBean> dataList;

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        // If the bundle is missing, title stays null and type stays 0, so the page falls back to
        // the favourites view.
        Bundle bundle = getIntent().getBundleExtra("yishi_bundle");
        if (bundle != null) {
            title = bundle.getString("title");
            type = bundle.getInt("type");
        }
        setTitle(title);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        body.setLayoutManager(linearLayoutManager);

        dataList = new ArrayList<>();
        adapter = new CollectionAdapter(context, dataList, type);
        body.setAdapter(adapter);
        // The first request runs with isLoadMore false, so its result replaces the list.
        presenter.loadPaperList(type, "0", page);

        // 刷新
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadPaperList(type, "0", page);

                // The refresh indicator is closed right after the request is sent, not when the
                // response arrives. setNoMoreData(false) re-opens load-more in case an earlier
                // short page closed it.
                refreshLayout.finishRefresh();
                mRefreshLayout.setNoMoreData(false);
                isLoadMore = false;
            }
        });

        // 加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request. After the first load of page 1, the
                // first pull-up asks for page 2.
                page++;
                isLoadMore = true;
                presenter.loadPaperList(type, "0", page);
            }
        });

        if (adapter != null) {
            adapter.setOnItemClickListener(new CollectionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes dataList directly, which matches the adapter rows because
                    // both hold the same list.
                    CollectionErrorBean.DataBean dataBean = dataList.get(position);
                    Bundle data = new Bundle();
                    data.putInt("paperId", dataBean.getPaperId());
                    data.putInt("isReDo", 0);
                    data.putInt("zuotimoshi", 5);
                    // Both modes pass paperId, isReDo 0 and zuotimoshi 5. Type 2 adds onlyError 1
                    // and error "0". Favourites add jiexi 1 and collection "0".
                    if (type == 2) {
                        data.putString("title", "我的错题");
                        data.putString("error", "0");
                        data.putInt("onlyError", 1);
                    } else {
                        data.putString("title", "我的收藏");
                        data.putInt("jiexi", 1);
                        data.putString("collection", "0");
                    }
                    AppManager.getInstance().startActivity(context, DaTiMainActivity.class, data);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_favotites_act;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        if (data instanceof CollectionErrorBean) {
            CollectionErrorBean collectionErrorBean = (CollectionErrorBean) data;
            // Load-more branch: new rows are appended after the existing ones.
            if (isLoadMore) {
                if (CommonUtils.isCollectionNotEmpty(collectionErrorBean.getData())) {
                    multipleStatusView.showContent();
                    dataList.addAll(collectionErrorBean.getData());
                    adapter.notifyDataSetChanged();
                    // A page shorter than 10 rows is treated as the last one. For example, 7 rows
                    // end load-more, while exactly 10 rows leave it open for another pull.
                    if (collectionErrorBean.getData().size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData(); //结束加载更多
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    // An empty load-more page ends loading without touching the list or the status
                    // view.
                    mRefreshLayout.finishLoadMoreWithNoMoreData(); //结束加载
                }
            } else {
                if (CommonUtils.isCollectionNotEmpty(collectionErrorBean.getData())) {
                    multipleStatusView.showContent();
                    // Refresh or first-load branch: old rows are cleared before the new page is
                    // added.
                    dataList.clear();
                    dataList.addAll(collectionErrorBean.getData());
                    adapter.notifyDataSetChanged();
                    if (collectionErrorBean.getData().size() < 10) {
                        // A short first page closes load-more at once. A full page of 10 leaves it
                        // enabled.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An empty first page shows the empty state. The list and adapter are left as
                    // they were.
                    multipleStatusView.showEmpty();
                }
            }
        }
    }
}
