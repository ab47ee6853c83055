/*
 * Builds the leaderboard screen: a ViewPager with three fragments under a SlidingTabLayout whose
 * titles come from getTabTitles. initViews sets the title bar and a white status bar. It then
 * creates the fragments in tab order, links them to the pager through the tab layout and bolds the
 * first tab title.
 */
package com.zalronix.physician.shilian.leaderboard;

import android.text.TextPaint;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.flycotablayout.utils.SlidingTabLayout;
import com.zalronix.physician.mvc.BaseActivity;

import java.util.ArrayList;

public class LeaderBoardActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private int selectedIndex;
    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.shilian_leaderboard_act;
    }

    @Override
    public void onDataLoaded(Object data) {

    }

    @Override
    protected void initViews() {

        initTitleBar("荣耀排行榜");
        getIntent().getBundleExtra("yishi_bundle");

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));

        // Index order must match getTabTitles, because fragment i is shown under title i.
        fragments = new ArrayList<>();
        fragments.add(new LeaderBoardFrg1());
        fragments.add(new LeaderBoardFrg2());
        fragments.add(new LeaderBoardFrg3());

        tabLayout.setViewPager(viewPager,
                getTabTitles(), LeaderBoardActivity.this, fragments, 0);
        // Read after setViewPager so the first tab's title view exists. Fake bold draws the text
        // bold without a bold typeface.
        TextPaint tp = tabLayout.getTitleView(0).getPaint();
        tp.setFakeBoldText(true);
    }

    @Override
    protected void initData() {

    }

    /**
     * These titles are in the same order as the fragments list; changing one needs the same change
     * in the other.
     */
    private String[] getTabTitles() {
        return new String[]{"刷题排行榜", "闯关排行榜", "PK排行榜"};
    }

}
