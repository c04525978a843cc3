/*
 * Shows prebuilt GridView pages in a ViewPager. The page object for each position is the GridView
 * itself: it is added to the container when the pager needs it and removed when the pager drops
 * it.
 */
package com.bellator.psc.imsdk.emotion;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

/**
 * 表情的分页，每页是一个 GridView
 */
public class EmotionPagerAdapter extends PagerAdapter {

    private List<GridView> gridViews;

    public EmotionPagerAdapter(List<GridView> gridViews) {
        this.gridViews = gridViews;
    }

    @Override
    public int getCount() {
        return gridViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(gridViews.get(position));
        return gridViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the page here lets the same GridView be added again later, since Android
        // refuses to add a view that still has a parent.
        container.removeView((View) object);
    }
}
