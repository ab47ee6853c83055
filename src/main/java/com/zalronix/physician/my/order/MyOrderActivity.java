/*
 * Shows the user's orders as three tabs over a ViewPager, each a MyOrderItemFragment filtered by
 * an order state code. The activity's own ProfilePresenter and its empty onDataLoaded load
 * nothing, so all order loading happens inside the fragments.
 */
package com.zalronix.physician.my.order;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.flycotablayout.utils.SlidingTabLayout;
import com.zalronix.physician.mvp.BaseMvpActivity;

import java.util.ArrayList;

public class MyOrderActivity extends BaseMvpActivity<ProfilePresenter> implements ProfileContract.View2 {

    @BindView(R.id.slTab)
    SlidingTabLayout slTab;
    @BindView(R.id.orderViewPager)
    ViewPager orderViewPager;

    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initData() {
        // The title reads "My Orders", and the status bar is set to white.
        setTitle("我的订单");
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.white));

        fragments = new ArrayList<>();
        //0全部,1已付款,2未付款
        fragments.add(MyOrderItemFragment.newInstance("0"));
        // The fragments must stay in the order of getTabTitles: "2" (unpaid) sits under "awaiting
        // payment" and "1" (paid) under "paid".
        fragments.add(MyOrderItemFragment.newInstance("2"));
        fragments.add(MyOrderItemFragment.newInstance("1"));

        slTab.setViewPager(orderViewPager, getTabTitles(), this, fragments, 0);
        // Tab 0 is selected first, so its title starts in bold.
        slTab.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    @Override
    protected ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    private String[] getTabTitles() {
        return new String[]{"全部", "待付款", "已付款"};
    }

    @Override
    public void onDataLoaded(Object data) {

    }
}
