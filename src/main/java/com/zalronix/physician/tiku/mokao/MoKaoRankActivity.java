/*
 * Hosts two ranking tabs for one paper, MyMoKaoRankFrg and AllMoKaoRankFrg, each created with the
 * paperId read from the launching intent's bundle. The activity loads nothing itself: onDataLoaded
 * is empty, and the requests happen in the fragments.
 */
package com.zalronix.physician.tiku.mokao;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.flycotablayout.utils.SlidingTabLayout;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.tiku.TiKuContract;
import com.zalronix.physician.tiku.TiKuPresenter;

import java.util.ArrayList;

public class MoKaoRankActivity extends BaseMvpActivity<TiKuPresenter> implements TiKuContract.View2 {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private int paperId;

    @Override
    protected int getLayoutId() {
        return R.layout.tiku_mokao_rank_act;
    }

    @Override
    protected void initData() {
        setTitle("模考排行榜");
        // Without the "yishi_bundle" extra, paperId stays 0 and both tabs are built with 0.
        Bundle bundle = getIntent().getBundleExtra("yishi_bundle");
        if (bundle != null) {
            paperId = bundle.getInt("paperId");
        }
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.white));
        fragments = new ArrayList<>();
        fragments.add(new MyMoKaoRankFrg(paperId));
        fragments.add(new AllMoKaoRankFrg(paperId));

        // Titles and fragments pair by index, so getTitles must keep the same order as fragments.
        tabLayout.setViewPager(viewPager,getTitles(),
                this, fragments,0);
        // Only the first tab's title gets the bold paint here.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    @Override
    protected TiKuPresenter createPresenter() {
        return new TiKuPresenter();
    }

    private String[] getTitles() {
        return new String[]{"我的排名", "模考排行榜"};
    }

    @Override
    public void onDataLoaded(Object data) {

    }
}
