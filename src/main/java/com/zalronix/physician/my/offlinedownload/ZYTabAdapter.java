/*
 * Pager adapter that serves a caller-supplied list of fragments and titles. It records the page
 * the pager shows as primary and tells the pager to rebuild every page on each data change.
 */
package com.zalronix.physician.my.offlinedownload;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZYTabAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Set by the pager through setPrimaryItem; null until the first page becomes primary.
     */
    private Fragment currentFragment;

    public ZYTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        if (titles != null) {
            this.titles = titles;
        } else {
            // A null title list becomes an empty one, so getPageTitle falls back to "".
            this.titles = new ArrayList<>();
        }
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }


    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null or empty fragment list gives zero pages.
        return fragments != null && fragments.size() > 0 ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles, every page gets "". A non-empty list needs one entry per page, because
        // get(position) is used directly.
        if (titles.size() == 0) {
            return "";
        } else {
            return titles.get(position);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records the shown fragment before handing off to the base class.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so
        // lists swapped in with setFragments or setTitles appear after the next notify.
        return POSITION_NONE;
    }

}
