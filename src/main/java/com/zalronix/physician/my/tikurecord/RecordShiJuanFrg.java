/*
 * Lists the user's exam-paper records for the "4,5,6" filter, with pull-to-refresh and paged
 * load-more, and opens each record to continue answering or to view its report. initData asks
 * MyPresenter.loadPractice for page 1, then sets up the list, the adapter and the listeners.
 * onDataLoaded takes TiKuRecordBean results and replaces or appends rows depending on isLoadMore,
 * which the refresh and load-more listeners set. dataList is the same object the adapter binds
 * from. A page with fewer than 10 items stops paging until the next refresh.
 */
package com.zalronix.physician.my.tikurecord;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.TiKuRecordBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpFragment;
import com.zalronix.physician.my.MyContract;
import com.zalronix.physician.my.MyPresenter;
import com.zalronix.physician.tiku.dati.DaTiMainActivity;
import com.zalronix.physician.tiku.dati.DaTiReportActivity;
import com.zalronix.physician.utils.CommonUtils;

import java.util.ArrayList;

public class RecordShiJuanFrg extends BaseMvpFragment<MyPresenter> implements MyContract.View2 {
    @BindView(R.id.body)
    RecyclerView body;//列表
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;//多状态布局
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;//刷新控件

    private ArrayList<TiKuRecordBean.DataBean> dataList;
    /**
     * Page passed to loadPractice. It starts at 1, refresh sets it back to 1, and each load-more
     * adds 1 before sending.
     */
    private int pageIndex = 1;
    private RecordShiJuanAdapter adapter;
    private boolean isLoadMore;//是否为上拉加载,刷新不用,false,上拉加载改为true
    @Override
    protected int getLayoutId() {
        // Shares its layout with the practice-record list, which supplies the body,
        // multipleStatusView and mRefreshLayout ids bound here.
        return R.layout.my_lianxi_record_frg;
    }

    @Override
    protected void initData() {
        // The request goes out before dataList and the adapter exist. onDataLoaded touches both,
        // so the result must arrive after the lines below have run.
        presenter.loadPractice("4,5,6", pageIndex);
        dataList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        body.setLayoutManager(manager);

        adapter = new RecordShiJuanAdapter(getActivity(), dataList);
        body.setAdapter(adapter);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 and clears isLoadMore so the result replaces the
                // rows. finishRefresh is called at once rather than when the data arrives.
                pageIndex = 1;
                presenter.loadPractice("4,5,6",  pageIndex);
                refreshLayout.finishRefresh();
                mRefreshLayout.setNoMoreData(false);//刷新时,让上拉加载可重新使用
                isLoadMore = false;
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After the first page, pageIndex goes from 1 to 2, and the result is appended
                // because isLoadMore is now true.
                pageIndex++;
                isLoadMore = true;
                presenter.loadPractice("4,5,6", pageIndex);
            }
        });
        adapter.setOnItemClickListener(new RecordShiJuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes dataList, the same list the adapter bound, so the tapped row
                // and the bean match.
                TiKuRecordBean.DataBean bean = dataList.get(position);
                Bundle bundle = new Bundle();
                // An unfinished record (IsCompleted 0) reopens DaTiMainActivity with the paper id,
                // isReDo 0 and the mode. The title comes from MoShi: 4 gives 历年真题, 5 gives 模考大赛,
                // and any other value gives 模拟试题.
                if (bean.getIsCompleted() == 0) {
                    bundle.putInt("paperId", bean.getPaperId());
                    bundle.putInt("isReDo", 0);
                    bundle.putInt("zuotimoshi", bean.getMoShi());
                    if (4 == bean.getMoShi()) {
                        bundle.putString("title", "历年真题");
                    } else if (5 == bean.getMoShi()) {
                        bundle.putString("title", "模考大赛");
                    } else {
                        bundle.putString("title", "模拟试题");
                    }

                    AppManager.getInstance().startActivity(getActivity(), DaTiMainActivity.class, bundle);
                } else {
                    // A finished record opens DaTiReportActivity with no title. rid is sent as a
                    // string, so an RId of 57 becomes "57".
                    bundle.putInt("paperId", bean.getPaperId());
                    bundle.putString("rid", "" + bean.getRId());
                    bundle.putInt("isReDo", 0);
                    bundle.putInt("zuotimoshi", bean.getMoShi());
                    AppManager.getInstance().startActivity(getActivity(), DaTiReportActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        // Results of any other type are ignored.
        if (data instanceof TiKuRecordBean) {
            TiKuRecordBean bean = (TiKuRecordBean) data;
            if (isLoadMore) {//上拉加载
                // A non-empty load-more page is appended and the content state is shown.
                if (CommonUtils.isCollectionNotEmpty(bean.getData())) {
                    multipleStatusView.showContent();
                    dataList.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                    // Six items end paging. Exactly 10 keep load-more open, and a later empty page
                    // then ends it through the else branch below.
                    if (bean.getData().size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();//不够10条后,禁用上拉加载
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();//没数据了不再上拉加载
                }
            } else {
                // On a first load or refresh, the rows are replaced in place with clear then
                // addAll, so the adapter keeps its reference.
                if (CommonUtils.isCollectionNotEmpty(bean.getData())) {
                    multipleStatusView.showContent();
                    dataList.clear();
                    dataList.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                    // finishLoadMore is not called here because no load-more is running. A full
                    // page of 10 leaves paging on.
                    if (bean.getData().size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();//不够10条后,禁用上拉加载
                    }
                } else {
                    // An empty first load or refresh leaves dataList as it was and only calls showEmpty().
                    multipleStatusView.showEmpty();
                }
            }
        }
    }
}
