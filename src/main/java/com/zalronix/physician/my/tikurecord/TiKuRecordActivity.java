/*
 * Shows a two-page screen in which a ViewPager, tied to a sliding tab strip, holds a
 * RecordLianXiFrg and a RecordShiJuanFrg. initData builds the fragment list and passes it, with
 * the titles, to the tab layout. It then bolds the first title and makes the back button finish
 * the activity. The presenter is created here, but onDataLoaded ignores every result.
 */
package com.zalronix.physician.my.tikurecord;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.flycotablayout.utils.SlidingTabLayout;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.my.MyContract;
import com.zalronix.physician.my.MyPresenter;

import java.util.ArrayList;

public class TiKuRecordActivity extends BaseMvpActivity<MyPresenter> implements MyContract.View2 {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private int tabPosition;

    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.my_tiku_record_act;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        fragments = new ArrayList<>();
        fragments.add(new RecordLianXiFrg());
        fragments.add(new RecordShiJuanFrg());
        // The fragment order must match getTitles: index 0 gets 练习 and index 1 gets 试卷.
        tabLayout.setViewPager(viewPager, getTitles(), this, fragments, 0);
        // Only the title at index 0 is bolded here. The other title keeps its normal weight.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        findViewById(R.id.bar_left_ig).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDataLoaded(Object object) {

    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    /**
     * The order of titles pairs by index with the fragments list built in initData.
     */
    private String[] getTitles() {
        return new String[]{"练习", "试卷"};
    }
}
