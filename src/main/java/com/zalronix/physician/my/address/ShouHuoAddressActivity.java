/*
 * Lists the user's shipping addresses and lets them be refreshed, deleted, marked default or
 * added. initData sets up pull-to-refresh and the adapter, and presenter.loadAddressList supplies
 * the data. onDataLoaded then reloads, shows the empty view, or replaces the list contents. The
 * delete and default callbacks from ShuoHuoAddressAdapter look up the TableId by position in
 * addressList and call the presenter. Adding opens AddShouHuoAddressActivity with request code
 * 100, and a returned result code 100 reloads the list.
 */
package com.zalronix.physician.my.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.common.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.physician.R;
import com.zalronix.physician.adapter.ShuoHuoAddressAdapter;
import com.zalronix.physician.bean.AddressListBean;
import com.zalronix.physician.bean.EmptyBean;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.utils.weight.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class ShouHuoAddressActivity extends BaseMvpActivity<AddressListPresenter> implements AddressListContract.AddressBaseView {

    @BindView(R.id.addressRecycler)
    RecyclerView addressRecycler;
    @BindView(R.id.addressAdd)
    RelativeLayout addressAdd;
    @BindView(R.id.shouhuoAddressEmpty)
    LinearLayout shouhuoAddressEmpty;
    @BindView(R.id.smartRefrsh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The list instance handed to the adapter; onDataLoaded refills it in place instead of
     * reassigning the field.
     */
    private List<AddressListBean> addressList;
    private ShuoHuoAddressAdapter adapter;

    @Override
    protected void initData() {
        setTitle("收货地址");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Only pull-down refresh is enabled; load-more and the overscroll effects are turned off.
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadAddressList();
                // The refresh indicator is closed at once, without waiting for loadAddressList to
                // answer.
                refreshLayout.finishRefresh();
            }
        });
        presenter.loadAddressList();
        addressList = new ArrayList<>();
        adapter = new ShuoHuoAddressAdapter(this, addressList);
        addressRecycler.setLayoutManager(new LinearLayoutManager(this));
        addressRecycler.setAdapter(adapter);
        adapter.setDeleteListener(new ShuoHuoAddressAdapter.AddressDeleteListener() {
            @Override
            public void onDelete(int position) {
                ConfirmDialog dialog = new ConfirmDialog(ShouHuoAddressActivity.this);
                dialog.setMessage("确定删除该收货地址?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is the row captured when delete was tapped, and it is
                                // read against addressList when the user confirms.
                                presenter.deleteAddress(addressList.get(position).getTableId());
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeTextColor(getResources().getColor(R.color.tv_grey_76))
                        .setPositiveTextColor(getResources().getColor(R.color.baseColor)).show();
            }
        });
        adapter.setDefaultListener(new ShuoHuoAddressAdapter.DefaultAddressListener() {
            @Override
            public void onDefaultChanged(int position, String isDefault) {
                // Sends the opposite of the row's current flag: "1" becomes "0", and any other
                // value becomes "1".
                if (TextUtils.equals(isDefault, "1")) {
                    presenter.setDefaultAddress(addressList.get(position).getTableId(), "0");
                } else {
                    presenter.setDefaultAddress(addressList.get(position).getTableId(), "1");
                }
            }
        });
    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        // An EmptyBean triggers a reload, and an EmptyListBean shows the empty view in place of
        // the RecyclerView.
        if (data instanceof EmptyBean) {
            presenter.loadAddressList();
        } else if (data instanceof EmptyListBean) {
            shouhuoAddressEmpty.setVisibility(View.VISIBLE);
            addressRecycler.setVisibility(View.GONE);
        } else {
            // Any other result is cast to List<AddressListBean>, so the presenter must deliver
            // only these three kinds of value.
            List<AddressListBean> addressListBeanList = (List<AddressListBean>) data;
            shouhuoAddressEmpty.setVisibility(View.GONE);
            addressRecycler.setVisibility(View.VISIBLE);
            // Clearing and refilling keeps the list instance the adapter was given, and
            // notifyDataSetChanged then redraws every row.
            addressList.clear();
            addressList.addAll(addressListBeanList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any child screen that returns result 100 triggers a
        // reload.
        if (100 == resultCode) {
            presenter.loadAddressList();
        }
    }

    @OnClick(R.id.addressAdd)
    public void onViewClicked() {
        Bundle addressBundle = new Bundle();
        // Only TableId "0" goes into the bundle, and the other address keys are absent.
        addressBundle.putString("TableId", "0");
        AppManager.getInstance().startActivityForResult2(context, AddShouHuoAddressActivity.class, addressBundle, 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shouhuo_address;
    }
}
