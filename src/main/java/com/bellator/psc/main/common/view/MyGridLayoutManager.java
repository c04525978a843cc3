/*
 * Grid layout manager whose vertical scrolling stays off until setScrollEnabled(true) is called,
 * so a grid can lay out its items without scrolling on its own.
 */
package com.bellator.psc.main.common.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class MyGridLayoutManager extends GridLayoutManager {

    //是否可以滚动
    private boolean isScrollEnabled = false;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean isScrollEnabled) {
        this.isScrollEnabled = isScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold: the flag must be on and the parent must allow vertical
        // scrolling, which it does only for a vertical orientation. Horizontal scrolling is not
        // affected by the flag.
        return isScrollEnabled && super.canScrollVertically();
    }
}
