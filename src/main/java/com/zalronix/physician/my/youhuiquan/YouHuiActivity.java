/*
 * Shows a coupon screen with three tabs, one each for unused, used and expired coupons. initData
 * starts the coupon request and reads an optional entry type and order amount from the
 * yishi_bundle extra. onDataLoaded then builds one YouHuiQuanFragment per tab and gives each the
 * same coupon bean, type and amount. Each fragment picks its own list from that bean by status.
 * The ViewPager and tab strip are set up only once the result arrives, so until then no pages
 * exist.
 */
package com.zalronix.physician.my.youhuiquan;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.YouHuiQuanBean;
import com.zalronix.physician.customview.flycotablayout.utils.SlidingTabLayout;
import com.zalronix.physician.mvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class YouHuiActivity extends BaseMvpActivity<YouHuiQuanPresenter> implements YouHuiContract.View2 {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments;
    /**
     * Entry type, left at 0 when the extra is missing. In the fragment, type 1 together with the
     * unused tab lets a tap return a coupon as the result.
     */
    private int type;

    /**
     * Order amount as text, left null when the extra is missing. The fragment parses it only when
     * a coupon is picked.
     */
    private String fullMoney;

    private Bundle yishiBundle;

    @Override
    protected int getLayoutId() {
        return R.layout.my_youhuiquan_act;
    }

    @Override
    protected void initData() {
        setTitle("优惠券");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        fragments = new ArrayList<>();
        presenter.loadCoupons();
        // The bundle is optional. Without it, type and fullMoney keep their defaults of 0 and
        // null.
        yishiBundle = getIntent().getBundleExtra("yishi_bundle");
        if (yishiBundle != null) {
            type = yishiBundle.getInt("type");
            fullMoney = yishiBundle.getString("fullMoney");
        }
    }

    @Override
    public void onDataLoaded(Object object) {
        // An empty result still yields three fragments. Each gets a null bean and so shows its
        // empty view.
        if (object instanceof EmptyListBean) {
            // Status strings "0", "1" and "2" match the tab titles 未使用, 已使用 and 已过期 by index.
            fragments.add(YouHuiQuanFragment.newInstance("0", null, type, fullMoney));
            fragments.add(YouHuiQuanFragment.newInstance("1", null, type, fullMoney));
            fragments.add(YouHuiQuanFragment.newInstance("2", null, type, fullMoney));
        } else {
            // Any other result is cast to a list of YouHuiQuanBean without a check. Only element 0
            // is read, since that one bean holds all three coupon lists.
            List<YouHuiQuanBean> youHuiQuanBeans = (List<YouHuiQuanBean>) object;
            YouHuiQuanBean youHuiQuanBean = youHuiQuanBeans.get(0);
            if (youHuiQuanBean != null) {
                fragments.add(YouHuiQuanFragment.newInstance("0", youHuiQuanBean, type, fullMoney));
                fragments.add(YouHuiQuanFragment.newInstance("1", youHuiQuanBean, type, fullMoney));
                fragments.add(YouHuiQuanFragment.newInstance("2", youHuiQuanBean, type, fullMoney));
            } else {
                fragments.add(YouHuiQuanFragment.newInstance("0", null, type, fullMoney));
                fragments.add(YouHuiQuanFragment.newInstance("1", null, type, fullMoney));
                fragments.add(YouHuiQuanFragment.newInstance("2", null, type, fullMoney));
            }
        }
        tabLayout.setViewPager(viewPager, getTitles(), this, fragments, 0);
        // With three pages, a limit of 3 keeps every page alive whichever tab is current, so no
        // fragment is rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);
        //设置第一个加粗
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);

    }

    @Override
    protected YouHuiQuanPresenter createPresenter() {
        return new YouHuiQuanPresenter();
    }

    /**
     * Index order must match the status strings "0", "1" and "2" given to the fragments.
     */
    private String[] getTitles() {
        return new String[]{"未使用", "已使用", "已过期"};
    }
}
