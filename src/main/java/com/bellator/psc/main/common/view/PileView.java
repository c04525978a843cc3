/*
 * Lays out its children in one overlapping row. onMeasure and onLayout share step(), the gap
 * between left edges, so the measured width matches where children are placed. GONE children are
 * skipped in both passes.
 */
package com.bellator.psc.main.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 叠放的一排头像：子View从左到右排列，每个压住前一个的三分之一，竖直居中。
 */
public class PileView extends ViewGroup {

    public PileView(Context context) {
        super(context);
    }

    public PileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 相邻两个子View左边缘的距离：子View宽度的三分之二 */
    private static int step(View child) {
        // Integer division truncates, so a 50-pixel child gives a step of 33 and the next child
        // covers its last 17 pixels.
        return child.getMeasuredWidth() * 2 / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View last = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (last != null) {
                // Adds the previous child's step, not the current one's, because each gap depends
                // on the width of the child it follows.
                width += step(last);
            }
            last = child;
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (last != null) {
            // The last child counts at full width. Three 60-pixel children give 40 + 40 + 60 =
            // 140, before padding.
            width += last.getMeasuredWidth();
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize uses the exact size under EXACTLY, caps the desired size under AT_MOST, and
        // keeps it under UNSPECIFIED.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int innerHeight = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Centres each child in the padded height. A child taller than that space gets a
            // negative offset and extends above the top padding.
            int top = getPaddingTop() + (innerHeight - child.getMeasuredHeight()) / 2;
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // Later children come after earlier ones in child order and so are drawn on top of
            // them.
            x += step(child);
        }
    }
}
