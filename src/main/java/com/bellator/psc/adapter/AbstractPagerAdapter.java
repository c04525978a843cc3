/*
 * Base for ViewPager adapters that keep their data items apart from a pool of page views, reusing
 * any pooled view that is detached. instantiateItem takes a detached view from the pool or asks
 * the subclass to create one, binds it to the position and adds it to the container. destroyItem
 * removes it again, which frees it for the next page.
 */
package com.bellator.psc.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractPagerAdapter<T> extends PagerAdapter {

    private List<T> mItems = new ArrayList<T>();
    private List<View> mViews = new ArrayList<View>();
    
    public AbstractPagerAdapter(){
    	
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself, so identity is the match.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = getItemView();

        if (itemView == null) {

            itemView = onCreateView(position, container);
            mViews.add(itemView);
        }

        onBindView(position, itemView, container);
        container.addView(itemView);
        return itemView;
    }

    // Reuses a cached view that is not attached to any parent
    private View getItemView() {

        for (View view : mViews) {

            // A view with no parent has been removed by destroyItem and can be rebound.
            if (view.getParent() == null) {
                return view;
            }
        }
        return null;
    }

    protected abstract View onCreateView(int position, ViewGroup container);

    protected abstract void onBindView(int position, View convertView, ViewGroup container);


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void addItem(T item) {
        mItems.add(item);
    }

    public void addItems(Collection<T> items) {
        mItems.addAll(items);
    }

    public void addItems(T[] items) {
        for (T item : items) {
            mItems.add(item);
        }
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public List<T> getItems() {
        return mItems;
    }

}
