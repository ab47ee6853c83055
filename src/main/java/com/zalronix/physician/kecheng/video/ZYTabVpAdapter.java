/*
 * Feeds a ViewPager with fragments from a list the caller supplies and with tab titles from a
 * parallel array, and it remembers the fragment currently shown. Because getItemPosition returns
 * POSITION_NONE for every page, calling notifyDataSetChanged after setFragments or setTitles makes
 * the pager rebuild every page.
 */
package com.zalronix.physician.kecheng.video;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ZYTabVpAdapter extends FragmentStatePagerAdapter {
    /**
     * vp页面集合
     */
    private List<Fragment> fragments;
    /**
     * 标题
     */
    private String[] titles;

    private Fragment currentFragment;

    public ZYTabVpAdapter(FragmentManager fm, List<Fragment> fragments, String[] titleArray) {
        super(fm);
        this.fragments = fragments;
        if (titleArray != null) {
            titles = titleArray;
        } else {
            // A null title array becomes empty, so getPageTitle returns an empty string instead of
            // failing.
            titles = new String[0];
        }
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Unlike the constructor, this setter does not guard against null, so passing null makes
     * getPageTitle throw.
     */
    public void setTitles(String[] zyTitles) {
        titles = zyTitles;
    }

    public void setFragments(List<Fragment> zyFragments) {
        fragments = zyFragments;
    }


    @Override
    public int getCount() {
        return fragments != null && fragments.size() > 0 ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles.length == 0) {
            return "";
        }
        // A non-empty title array must have at least as many entries as there are fragments, or
        // this index throws.
        return titles[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this when it settles on a page, so getCurrentFragment returns null until
        // the first page is shown.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
