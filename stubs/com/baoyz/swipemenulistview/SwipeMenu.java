// Stand-in for SwipeMenuListView 1.3.0 (com.baoyz.swipemenulistview.SwipeMenu), which no registry
// here serves. The buttons of one row's swipe menu, with the row's view type and list position.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final Context mContext;
    private final List<SwipeMenuItem> mItems = new ArrayList<>();
    private int mViewType;
    private int mIndex;

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }

    /** The adapter's view type of the row (ListAdapter.IGNORE_ITEM_VIEW_TYPE is -1). */
    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    /** The list position of the row this menu belongs to. */
    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }
}
