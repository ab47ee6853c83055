/*
 * Lists the user's invite rewards. initData sets up an empty list shared with InviteDetailAdapter,
 * asks MyPresenter for the data and shows the empty state. onDataLoaded then either keeps that
 * state or switches to content and appends the delivered rows.
 */
package com.zalronix.physician.my.invite;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.InviteDetail;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.my.MyContract;
import com.zalronix.physician.my.MyPresenter;

import java.util.ArrayList;
import java.util.List;

public class InviteDetailActivity extends BaseMvpActivity<MyPresenter> implements MyContract.View2 {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    private List<InviteDetail> details;
    private InviteDetailAdapter adapter;

    @Override
    protected void initData() {
        setTitle("邀请有礼");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Created before the adapter so the adapter holds this same list, which onDataLoaded then
        // fills in place.
        details = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        adapter = new InviteDetailAdapter(context, details);
        list.setAdapter(adapter);
        presenter.loadUserStatus();
        // The empty state stays visible until a payload other than EmptyListBean arrives.
        multipleStatusView.showEmpty();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_invite_detail_act;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    public void onDataLoaded(Object o) {
        if (o instanceof EmptyListBean) {
            multipleStatusView.showEmpty();
        } else {
            multipleStatusView.showContent();
            // Any payload other than EmptyListBean is cast to a list of InviteDetail; its rows are
            // appended to those already shown rather than replacing them, and notifyDataSetChanged
            // redraws them all.
            List<InviteDetail> details = (List<InviteDetail>) o;
            this.details.addAll(details);
            adapter.notifyDataSetChanged();
        }
    }
}
