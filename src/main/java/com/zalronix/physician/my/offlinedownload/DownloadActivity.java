/*
 * Hosts the offline-download screen: a two-page ViewPager under a tab strip, where the second
 * page's fragment has an edit mode driven from the title bar. initViewPager builds both fragments
 * and keeps references to them. The page listener shows or hides the right-hand bar controls for
 * each page. Clicking the right text view runs toggleEditMode, which changes the label and the
 * fragment's edit flag together. The label text is the only record of the current mode.
 */
package com.zalronix.physician.my.offlinedownload;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import java.util.List;

/**
 * 离线管理
 */
public class DownloadActivity extends BaseActivity {
    @BindView(R.id.bar_left_ig)
    ImageView barLeftIg;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right_image)
    ImageView barRightImage;
    @BindView(R.id.slTab)
    SlidingTabLayout slTab;
    @BindView(R.id.ZhiBoViewPager)
    ViewPager vp_down_manager;
    @BindView(R.id.bar_right_tv)
    TextView public_right_text;
    /**
     * These are kept so the page listener and toggleEditMode reach the same instances the adapter
     * shows. Only xiaZaiZhongFragment is used after setup.
     */
    private YiWanChengFragment yiWanChengFragment;
    private XiaZaiZhongFragment xiaZaiZhongFragment;

    @Override
    protected void initViews() {
        barTitle.setText("离线下载");
        initViewPager();
    }

    public void initViewPager() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        List<String> title = new ArrayList<>();
        title.add("已完成");
        title.add("下载中");
        List<Fragment> fragments = new ArrayList<>();
        yiWanChengFragment = new YiWanChengFragment();
        xiaZaiZhongFragment = new XiaZaiZhongFragment();
        fragments.add(yiWanChengFragment);
        fragments.add(xiaZaiZhongFragment);
        // Fragments and titles are added in the same order. Index 0 pairs the first title with
        // yiWanChengFragment, and index 1 pairs the second with xiaZaiZhongFragment. The listener
        // below depends on these positions.
        ZYTabAdapter adapter = new ZYTabAdapter(getSupportFragmentManager(), fragments, title);
        vp_down_manager.setAdapter(adapter);
        // ViewPager does not call onPageSelected for the page it starts on, so on first display
        // the right-hand controls keep whatever visibility the layout gives them.
        vp_down_manager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Entering page 1 always resets to the idle label with edit mode off. Edit mode
                // started before leaving the page is therefore not kept on return.
                if (position == 1) {
                    public_right_text.setVisibility(View.VISIBLE);
                    public_right_text.setText("编辑");
                    barRightImage.setVisibility(View.VISIBLE);
                    public_right_text.setTextColor(Color.parseColor("#2E3340"));
                    xiaZaiZhongFragment.setEditMode(false);
                } else if (position == 0) {
                    // INVISIBLE hides the controls but keeps their space in the bar. Edit mode is
                    // not changed when page 0 is selected.
                    public_right_text.setVisibility(View.INVISIBLE);
                    barRightImage.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This is called after setAdapter, so the tab strip gets a pager that already has both
        // pages.
        slTab.setViewPager(vp_down_manager, 0);
    }

    /**
     * The label on screen decides the direction. "编辑" switches to "取消", hides the right image with
     * GONE and turns edit mode on. Any other text restores "编辑", shows the image, resets the
     * colour and turns edit mode off.
     */
    public void toggleEditMode() {
        if (public_right_text.getText().equals("编辑")) {
            public_right_text.setText("取消");
            barRightImage.setVisibility(View.GONE);
            xiaZaiZhongFragment.setEditMode(true);
        } else {
            public_right_text.setText("编辑");
            barRightImage.setVisibility(View.VISIBLE);
            public_right_text.setTextColor(Color.parseColor("#2E3340"));
            xiaZaiZhongFragment.setEditMode(false);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here fills the @BindView fields and wires the @OnClick handler below.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_layout;
    }

    @Override
    protected void initData() {
    }

    /**
     * bar_right_tv is the same view as public_right_text, so tapping the label toggles edit mode,
     * while the back image finishes the activity.
     */
    @OnClick({R.id.bar_left_ig, R.id.bar_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_left_ig:
                finish();
                break;
            case R.id.bar_right_tv:
                toggleEditMode();
                break;
            default:
                break;
        }

    }

    @Override
    public void onDataLoaded(Object data) {

    }
}
