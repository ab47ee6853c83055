package com.zalronix.physician;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.bean.event.MyMainActivityEvent;
import com.zalronix.physician.kecheng.KeChengFragment;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.my.MyMainFragment;
import com.zalronix.physician.shilian.ShiLianFragment;
import com.zalronix.physician.tiku.TiKuFragment;
import com.zalronix.physician.utils.weight.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The four tabs: question bank, courses, trials and profile. The pager hands each page
 * setUserVisibleHint, which the tab screens load on.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View2 {
    private static final int PAGE_MY = 3;

    /** Set when the exam type changes on the question bank tab, so the course tab reloads. */
    public boolean privacyAgreed;

    private final List<Fragment> fragments = new ArrayList<>();
    private RadioGroup radioGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBar(this);
        fragments.add(new TiKuFragment());
        fragments.add(new KeChengFragment());
        fragments.add(new ShiLianFragment());
        fragments.add(new MyMainFragment());
        NoScrollViewPager viewPager = findViewById(R.id.vp_main);
        viewPager.setNoScroll(true);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        radioGroup = findViewById(R.id.rg_main);
        radioGroup.setOnCheckedChangeListener((group, checkedId) ->
                viewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false));
        showPage(getIntent().getIntExtra("page", 0));
        EventBus.getDefault().register(this);
    }

    private void showPage(int page) {
        ((RadioButton) radioGroup.getChildAt(page)).setChecked(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MyMainActivityEvent event) {
        showPage(event.getPage());
    }

    public void setPrivacyAgreed(boolean privacyAgreed) {
        this.privacyAgreed = privacyAgreed;
    }

    /** The profile tab starts its screens from this activity and reads their results itself. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragments.get(PAGE_MY).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDataLoaded(Object data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
