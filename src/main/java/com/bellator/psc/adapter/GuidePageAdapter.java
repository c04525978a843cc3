/*
 * Pages a ViewPager through a fixed list of ready-made views, adding the view for a position when
 * it is shown and removing it when it is destroyed.
 */
package com.bellator.psc.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter{
    private List<View> viewList;
 
    public GuidePageAdapter(List<View> viewList){
 
        this.viewList = viewList;
    }
 
    @Override
    public int getCount() {
        // A null list shows no pages.
        return (viewList != null) ? viewList.size() : 0;
    }
 
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
 
        container.addView(viewList.get(position));
        // The page view itself is the key object, which isViewFromObject matches by identity.
        return viewList.get(position);
    }
 
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
