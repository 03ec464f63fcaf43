/*
 * Supplies the collection screen's pages from a fragment list built by the caller, and their
 * titles from a fixed array. getCount follows the list while getPageTitle indexes TITLES, so the
 * list must hold at most three fragments, in title order.
 */
package com.talvavik.Travel.DongJingYou.online.me.collection;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the collection screen, in tab order: scenic spots, panoramas, VR videos.
 */
public class CollectionFragmentPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"景区", "全景", "VR视频"};
    /**
     * Stored as given, not copied, so the caller's list is the one the pages come from.
     */
    private ArrayList<Fragment> fragments;

    public CollectionFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
