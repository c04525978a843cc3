/*
 * Pages a fixed list of ranking fragments supplied by the caller; the adapter only hands them out
 * by position.
 */
package com.bellator.psc.adapter.paihang;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 排行榜各榜单页
 */
public class TopPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public TopPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The same fragment instance from the list is returned for its position, and a position
        // outside the list throws.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return mFragments == null ? 0 : mFragments.size();
    }
}
