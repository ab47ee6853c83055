/*
 * Hosts a three-tab pager: ask a question, my questions and other questions. The two record tabs
 * use the same fragment type, told apart by an isMine flag in their argument bundle. getTitles and
 * the fragments list are built in the same order, so each title labels the fragment at the same
 * index. initData and onDataLoaded are empty here.
 */
package com.zalronix.physician.my.dayi;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.flycotablayout.utils.SlidingTabLayout;
import com.zalronix.physician.mvc.BaseActivity;
import com.zalronix.physician.my.dayi.qitawenti.OnlineSupportRecordFragment;
import com.zalronix.physician.my.dayi.woyaotiwen.AskQuestionFragment;

import java.util.ArrayList;

/**
 * 在线答疑
 */
public class OnlineSupportActivity extends BaseActivity {
    /**
     * 滑动选卡的这个布局的控件
     */
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private AskQuestionFragment askFragment;            // 我要提问
    private OnlineSupportRecordFragment myRecordFragment;    // 我的提问
    private OnlineSupportRecordFragment otherRecordFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.onlie_activity_support;
    }

    @Override
    protected void initViews() {
        initTitleBar("在线答疑");

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));

        // The ask fragment is created with null arguments.
        askFragment = AskQuestionFragment.newInstance(null);

        //our questions
        Bundle bundle = new Bundle();
        // isMine true makes this record fragment show the user's own questions. The next one gets
        // false for everyone else's.
        bundle.putBoolean("isMine", true);
        myRecordFragment = OnlineSupportRecordFragment.newInstance(bundle);

        //others questions
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("isMine", false);
        otherRecordFragment = OnlineSupportRecordFragment.newInstance(bundle1);

        fragments.add(askFragment);
        fragments.add(myRecordFragment);
        fragments.add(otherRecordFragment);

        viewPager = (ViewPager) findViewById(R.id.dayi_tab_viewpager);

        tabLayout = (SlidingTabLayout) findViewById(R.id.dayi_tab);
        tabLayout.setViewPager(viewPager, getTitles(), OnlineSupportActivity.this, fragments, 0);
        // A limit of 3 covers more than the two pages beside any selected tab, so all three
        // fragments stay alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        // Only the first tab's title is drawn in bold.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the ask fragment before super, whatever the request code. initViews
        // must have run so that askFragment is set.
        askFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDataLoaded(Object data) {

    }

    private String[] getTitles() {
        return new String[]{"我要提问", "我的提问", "其他问题"};
    }

}
