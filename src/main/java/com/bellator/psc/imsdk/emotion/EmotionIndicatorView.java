/*
 * Draws a row of round page dots for the emotion pager, one per page, with the current page in the
 * darker colour. initIndicator rebuilds the dots with the first one selected.
 * playByStartPointToNext then repaints two dots per page change, so it expects indexes that match
 * the latest initIndicator count.
 */
package com.bellator.psc.imsdk.emotion;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 表情页下面的页码圆点，当前页的点颜色深
 */
public class EmotionIndicatorView extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFF888888;
    private static final int COLOR_NORMAL = 0xFFDDDDDD;

    public EmotionIndicatorView(Context context) {
        this(context, null);
    }

    public EmotionIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 按页数生成圆点，第一页选中
     */
    public void initIndicator(int count) {
        removeAllViews();
        // The dot diameter and left margin are both 6 dp converted to pixels; at density 2.0 that
        // is 12 px each, with any fraction dropped by the int cast.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size;
            point.setLayoutParams(params);
            point.setBackground(dot(i == 0));
            addView(point);
        }
    }

    /**
     * 选中的点从 startPosition 页移到 nextPosition 页
     */
    public void playByStartPointToNext(int startPosition, int nextPosition) {
        // Indexes outside 0..getChildCount()-1 are ignored, so passing -1 as startPosition only
        // marks the next dot.
        if (startPosition >= 0 && startPosition < getChildCount()) {
            getChildAt(startPosition).setBackground(dot(false));
        }
        if (nextPosition >= 0 && nextPosition < getChildCount()) {
            getChildAt(nextPosition).setBackground(dot(true));
        }
    }

    private static GradientDrawable dot(boolean selected) {
        // Each call builds its own drawable, so each dot gets its own background instance.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        return drawable;
    }
}
