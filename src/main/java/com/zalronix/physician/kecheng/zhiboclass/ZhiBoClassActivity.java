/*
 * Hosts the live-class screen: a tab strip over a ViewPager with two pages, the live list
 * (ZhiBoClassItemFragment) and the playback list (ZhiBoClassPlayBackFragment). onCreate binds the
 * annotated views through ButterKnife, and initViews builds the page list and hands it with the
 * titles to SlidingTabLayout. The back arrow closes the activity.
 */
package com.zalronix.physician.kecheng.zhiboclass;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.flycotablayout.utils.SlidingTabLayout;
import com.zalronix.physician.mvc.BaseActivity;

import java.util.ArrayList;

public class ZhiBoClassActivity extends BaseActivity {
    /**
     * Page order here must match getTabTitles: index 0 pairs with the first title and index 1 with
     * the second.
     */
    private ArrayList<Fragment> fragments;
    @BindView(R.id.bar_left_ig)
    ImageView barLeftIg;
    @BindView(R.id.slTab)
    SlidingTabLayout slTab;
    @BindView(R.id.ZhiBoViewPager)
    ViewPager ZhiBoViewPager;

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        fragments = new ArrayList<>();
        fragments.add(new ZhiBoClassItemFragment());
        fragments.add(new ZhiBoClassPlayBackFragment());
        slTab.setViewPager(ZhiBoViewPager, getTabTitles(),
                ZhiBoClassActivity.this, fragments, 0);
        slTab.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhibo_class_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onDataLoaded(Object data) {

    }

    @OnClick(R.id.bar_left_ig)
    public void onViewClicked() {
        finish();
    }

    private String[] getTabTitles() {
        return new String[]{"直播", "回放"};
    }
}
