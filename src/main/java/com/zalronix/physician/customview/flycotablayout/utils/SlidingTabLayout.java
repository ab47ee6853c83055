/*
 * Builds a tab strip for a ViewPager and keeps it in step with the pager. setViewPager registers
 * this view as the pager's page-change listener and adds one weighted TextView per adapter page.
 * As the pager scrolls, onPageScrolled stores the page and its fraction, centres the strip on it
 * and asks for a redraw, and onDraw slides the short line between the current and next tab.
 * onPageSelected recolours the titles, and a tap on a tab sets the pager's page, which flows back
 * through the same callbacks.
 */
package com.zalronix.physician.customview.flycotablayout.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalronix.physician.R;

import java.util.ArrayList;

/**
 * Tab strip bound to a ViewPager. The tabs share the width; the selected tab's title is drawn in
 * the app colour with a short line under it that follows the pager while it scrolls. Tapping a
 * tab shows its page.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Sole child of the scroll view; child i is the tab of page i, and getTitleView casts it to
     * TextView.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int selectedColor;
    private final int unselectedColor;

    /**
     * Null until setViewPager runs; tab clicks dereference it, so tabs exist only after binding.
     */
    private ViewPager viewPager;
    /**
     * Left-hand page of the current scroll, and the fraction 0 to 1 toward the next page.
     * onPageScrolled writes both; onDraw and scrollToCurrentTab read them.
     */
    private int currentTab;
    private float currentPositionOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the scroll view's width, so that weight-1 tabs split the
        // visible width instead of shrinking to their text.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, so without this the indicator would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        density = context.getResources().getDisplayMetrics().density;
        selectedColor = context.getResources().getColor(R.color.baseColor);
        unselectedColor = context.getResources().getColor(R.color.widget_text_grey);
        indicatorPaint.setColor(selectedColor);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Gives the pager an adapter over {@code fragments} with {@code titles} as page titles, binds
     * the tabs to it and selects {@code currentTab}.
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments, int currentTab) {
        vp.setAdapter(new InnerPagerAdapter(fa.getSupportFragmentManager(), fragments, titles));
        setViewPager(vp, currentTab);
    }

    /**
     * Binds the tabs to a pager that already has its adapter, one tab per page titled with the
     * adapter's page title, and selects {@code currentTab}.
     */
    public void setViewPager(ViewPager vp, int currentTab) {
        // Detaches from any previously bound pager, so only one pager drives this strip.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        vp.addOnPageChangeListener(this);

        // Clears the old tabs so that binding again does not add duplicates; the adapter must
        // already be set, or getCount fails.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        this.currentTab = currentTab;
        currentPositionOffset = 0;
        // Without animation; updateTabSelection is called directly because onPageSelected may not
        // fire when the item is already current.
        vp.setCurrentItem(currentTab, false);
        updateTabSelection(currentTab);
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabsContainer.getChildAt(tab);
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(15);
        tab.setSingleLine(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position);
            }
        });
        // Zero width with weight 1 gives every tab an equal share.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            getTitleView(i).setTextColor(i == position ? selectedColor : unselectedColor);
        }
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // Centres the sliding position. Example: tab left 300, width 200, offset 0.5 gives 100;
        // with view width 600, scrollTo(300 + 100 - 200) = 200 puts the point 400 at the centre.
        int offset = (int) (currentPositionOffset * tab.getWidth());
        scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        // Redraws so that onDraw moves the indicator to the new offset.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Interpolates the edges toward the next tab. Example: tab 0..200, next 200..400, offset
        // 0.25 gives 50..250 and centre 150; the bar is 20dp wide and 2dp tall, 2dp above the
        // bottom.
        if (next != null && currentPositionOffset > 0) {
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        float center = (left + right) / 2;
        float halfWidth = 10 * density;
        float height = 2 * density;
        float bottom = getHeight() - 2 * density;
        canvas.drawRect(center - halfWidth, bottom - height, center + halfWidth, bottom, indicatorPaint);
    }

    /**
     * Fragment pages given to the pager by the five-argument setViewPager.
     */
    private static class InnerPagerAdapter extends FragmentPagerAdapter {

        private final ArrayList<Fragment> fragments;
        private final String[] titles;

        InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            // titles is indexed by page position, so it needs at least as many entries as
            // fragments.
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
