/*
 * Lists one category of orders, chosen by the state code in the fragment's arguments, in a
 * RecyclerView with pull-to-refresh and an empty-state panel. initData creates orderList, asks
 * DirectionPresenter for orders of the current exam id and that state, and wires the adapter.
 * onDataLoaded then refills orderList in place or shows the empty panel. Tapping an item opens
 * either the course list or the order detail with price and order id. The empty panel's button
 * posts an event and closes the activity.
 */
package com.zalronix.physician.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.physician.R;
import com.zalronix.physician.adapter.MyOrderItemAdapter;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.MyOrderItemBean;
import com.zalronix.physician.bean.event.MyMainActivityEvent;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.kecheng.kechengdetail.OrderDetailActivity;
import com.zalronix.physician.kecheng.mykecheng.MyKeChengActivity;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyOrderItemFragment extends BaseMvpFragment<DirectionPresenter> implements DirectionContract.View2 {
    @BindView(R.id.orderRecycler)
    RecyclerView orderRecycler;
    @BindView(R.id.orderSmart)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.myOrderEmpty)
    TextView myOrderEmpty;
    @BindView(R.id.myOrderSelectClass)
    RelativeLayout myOrderSelectClass;
    @BindView(R.id.myOrderRela)
    RelativeLayout myOrderRela;

    private MyOrderItemAdapter orderAdapter;
    /**
     * Shared by reference with orderAdapter, so onDataLoaded clears and refills it rather than
     * assigning a new list.
     */
    private List<MyOrderItemBean> orderList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order_item_layout;
    }

    public static MyOrderItemFragment newInstance(String orderState) {
        Bundle bundle = new Bundle();
        //0全部,1已付款,2未付款
        MyOrderItemFragment myOrderItemFragment = new MyOrderItemFragment();
        // Stored under "key", the name getOrderType reads back.
        bundle.putString("key", orderState);
        myOrderItemFragment.setArguments(bundle);
        return myOrderItemFragment;
    }

    private String getOrderType() {
        if (getArguments() != null) {
            return getArguments().getString("key");
        } else {
            // Without arguments the state sent to the presenter is an empty string.
            return "";
        }
    }

    @Override
    public void onDataLoaded(Object data) {
        // An EmptyListBean, or a null or empty list, hides the list and shows the empty panel;
        // orderList keeps its old rows, only hidden.
        if (data instanceof EmptyListBean) {
            smartRefreshLayout.setVisibility(View.GONE);
            myOrderRela.setVisibility(View.VISIBLE);
        } else {
            // Any data that is neither an EmptyListBean nor a List fails this cast with a
            // ClassCastException.
            List<MyOrderItemBean> list = (List<MyOrderItemBean>) data;
            if (list != null && list.size() != 0) {
                smartRefreshLayout.setVisibility(View.VISIBLE);
                myOrderRela.setVisibility(View.GONE);
                orderList.clear();
                orderList.addAll(list);
                orderAdapter.notifyDataSetChanged();
            } else {
                smartRefreshLayout.setVisibility(View.GONE);
                myOrderRela.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void initData() {
        orderList = new ArrayList<>();

        // Only pull-down refresh stays enabled; over-scroll effects and load-more are off.
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);

        // orderAdapter is created below, and onDataLoaded calls its notifyDataSetChanged, so the
        // adapter must exist before any answer reaches onDataLoaded.
        presenter.loadOrderList(AppPrefs.getCurrentExamId(), getOrderType());

        orderAdapter = new MyOrderItemAdapter(getActivity(), orderList);
        orderRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderRecycler.setAdapter(orderAdapter);
        orderAdapter.setClickListener(new MyOrderItemAdapter.OrderClickListener() {
            @Override
            public void onItemClick(int position, int type) {
                if (type == 1) {
                    //去学习按钮
                    startActivity(new Intent(getActivity(), MyKeChengActivity.class));
                } else {
                    //订单详情
                    Bundle bundle = new Bundle();
                    bundle.putInt("state", 0);
                    // Cash and order id arrive as strings; Double.parseDouble and Integer.parseInt
                    // throw on null or non-numeric values. The detail screen gets state 0.
                    bundle.putDouble("price", Double.parseDouble(orderList.get(position).getCash()));
                    bundle.putInt("orderId", Integer.parseInt(orderList.get(position).getOrderId()));
                    AppManager.getInstance().startActivity(getActivity(), OrderDetailActivity.class, bundle);
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadOrderList(AppPrefs.getCurrentExamId(), getOrderType());
                // finishRefresh() runs right after the request is sent, not when the data arrives.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 triggers a reload, and only once the presenter exists.
        if (resultCode == 100 && presenter != null) {
            presenter.loadOrderList(AppPrefs.getCurrentExamId(), getOrderType());
        }
    }

    @Override
    protected DirectionPresenter createPresenter() {
        return new DirectionPresenter();
    }


    @OnClick(R.id.myOrderSelectClass)
    public void onViewClicked() {
        // The event is posted before finish, so a subscriber can act on it while this screen
        // closes.
        EventBus.getDefault().post(new MyMainActivityEvent(true, 3));
        getActivity().finish();
    }
}
