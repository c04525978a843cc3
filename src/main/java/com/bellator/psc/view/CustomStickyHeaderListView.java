/*
 * StickyListHeadersListView whose inner list is a CustomListView, so the inner list measures all
 * its rows and the whole widget grows to their full height.
 */
package com.bellator.psc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.bellator.psc.view.stickylistheaders.StickyListHeadersListView;

/**
 * 放在ScrollView里的分组列表：内部ListView按全部条目的高度测量，整页一起滚动，每组第一条上方显示组头。
 */
public class CustomStickyHeaderListView extends StickyListHeadersListView {

    public CustomStickyHeaderListView(Context context) {
        super(context);
    }

    public CustomStickyHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createListView(Context context) {
        // Overrides the hook the parent class uses to create its inner list; swapping in
        // CustomListView is the only change made here.
        return new CustomListView(context);
    }
}
