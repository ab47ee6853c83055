/*
 * Shows the user's courses as an expandable list of subjects and their four-column entries, loaded
 * through KeChengPresenterImpl. initData creates an empty list, hands it to MyClassAdapter, and
 * onDataLoaded refills that same list so the adapter sees the new rows after notifyDataSetChanged.
 * Pull-to-refresh repeats the same request, and a child tap opens MyKeChengListActivity with that
 * entry's name and class ids.
 */
package com.zalronix.physician.kecheng.mykecheng;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.MyClassBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.kecheng.KeChengContract;
import com.zalronix.physician.kecheng.KeChengPresenterImpl;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.utils.weight.MyExpandaleListView;

import java.util.ArrayList;
import java.util.List;

public class MyKeChengActivity extends BaseMvpActivity<KeChengPresenterImpl> implements KeChengContract.View2 {

    @BindView(R.id.body)
    MyExpandaleListView body;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.classSmart)
    SmartRefreshLayout smartRefreshLayout;

    private MyClassAdapter adapter;
    /**
     * Shared with the adapter by reference; its contents are replaced, never the list itself, so
     * the adapter keeps seeing current data.
     */
    private List<MyClassBean> classList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's window.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitle("我的课程");

        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.white));

        // The refresh layout is set for pull-down refresh only: overscroll bounce, overscroll drag
        // and load-more are all turned off.
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);

        classList = new ArrayList<>();

        presenter.loadLessons("1");

        adapter = new MyClassAdapter(context, classList);
        body.setAdapter(adapter);
        adapter.setOnChildClickListener(new MyClassAdapter.ChildClickListener() {
            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                Bundle bundle = new Bundle();
                // The clicked entry is read from classList with the adapter's positions, which
                // line up because both use the same list.
                bundle.putString("FourColumnName", classList.get(groupPosition).getFourColumnList().get(childPosition).getFourColumnName());
                bundle.putString("ClassIds", classList.get(groupPosition).getFourColumnList().get(childPosition).getClassIds());
                // Started through AppManager with request code 100.
                AppManager.getInstance().startActivityForResult2(MyKeChengActivity.this, MyKeChengListActivity.class, bundle, 100);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadLessons("1");
                // The refresh indicator is closed right after the request is issued, without
                // waiting for it; the result arrives later through onDataLoaded.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kecheng_my_main_act;
    }

    @Override
    protected KeChengPresenterImpl createPresenter() {
        return new KeChengPresenterImpl();
    }

    @Override
    public void onDataLoaded(Object data) {
        // An EmptyListBean switches the status view to empty and leaves classList as it was;
        // anything else is treated as a List of MyClassBean.
        if (data instanceof EmptyListBean) {
            multipleStatusView.showEmpty();
        } else {
            List<MyClassBean> list = (List<MyClassBean>) data;
            // Clearing and adding, rather than assigning a new list, keeps the adapter's reference
            // valid.
            classList.clear();
            classList.addAll(list);
            adapter.notifyDataSetChanged();
            multipleStatusView.showContent();
        }
    }
}
