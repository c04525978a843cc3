/*
 * Turns a list of goods categories into swipeable pages, one SMCGoodsFragment per category, each
 * given its position, name and id. The list is set through setmGoodsCateList and read by getCount,
 * getItem and getPageTitle. A null list gives no pages.
 */
package com.bellator.psc.activity.home.supply.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.bellator.psc.activity.home.supply.data.SMCGoodsCate;
import com.bellator.psc.activity.home.supply.fragment.SMCGoodsFragment;
import com.bellator.psc.util.CollectionUtils;
import com.bellator.psc.util.LogUtil;

import java.util.ArrayList;

public class SCMFragmentAdapter extends FragmentStatePagerAdapter {
    private String tag = "SCMFragmentAdapter";

    /**
     * Setting this list doesn't refresh the pager; the pages change only after the pager is told
     * its data changed.
     */
    private ArrayList<SMCGoodsCate.CategoryBean> mGoodsCateList;

    public ArrayList<SMCGoodsCate.CategoryBean> getmGoodsCateList() {
        return mGoodsCateList;
    }

    public void setmGoodsCateList(ArrayList<SMCGoodsCate.CategoryBean> mGoodsCateList) {
        this.mGoodsCateList = mGoodsCateList;
    }

    public SCMFragmentAdapter(FragmentManager fm) {
        super(fm);
        LogUtil.d(tag, "SCMFragmentAdapter");
    }

    @Override
    public Fragment getItem(int position) {
        LogUtil.d(tag, "getItem:" + position);
        // With no categories there is nothing to build, so null is returned.
        if (CollectionUtils.isEmpty(mGoodsCateList)) {
            return null;
        }

        return  SMCGoodsFragment.newInstance(position, mGoodsCateList.get(position).getName(), mGoodsCateList.get(position).getId());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getItem, this has no empty check; it relies on position being below getCount.
        return mGoodsCateList.get(position).getName();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public int getCount() {
        return mGoodsCateList == null ? 0 :  mGoodsCateList.size();
    }

    /**
     * The superclass removes this page and saves its state.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
