/*
 * Feeds a ViewPager from a fragment list plus an optional title list kept in step by position.
 * updateData swaps the fragment list, and because getItemPosition reports every page as gone, each
 * refresh destroys and recreates all pages.
 */
package com.bellator.psc.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可整体替换页面的 ViewPager 适配器（updateData 后所有页面重新创建）。
 */
public class PscPageStateAdapter extends FragmentStatePagerAdapter {

    private List<String> mTitles;
    /**
     * Read by getItem and getCount, so the pager only sees a new list after it is replaced and
     * notifyDataSetChanged runs.
     */
    private List<Fragment> mFragments;

    public PscPageStateAdapter(FragmentManager fm, List<String> titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    /**
     * 换上新的页面列表并刷新；调用方可以传入构造时的同一个列表。
     */
    public void updateData(ArrayList<Fragment> fragments) {
        this.mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // 页面被整体替换过，旧页面一律重建
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles give null, so three fragments with two titles leave page 2 untitled.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
