/*
 * ListView that replaces its height spec with the largest AT_MOST spec, making it as tall as all
 * its rows together so it can sit in a scrolling parent without scrolling itself. Only the height
 * is overridden; the width spec passes through unchanged.
 */
package com.bellator.psc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的ListView：按全部条目的高度测量自己，可放在ScrollView或列表条目里，所有条目都会显示。
 */
public class CustomListView extends ListView {

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size lets ListView measure every row and report their sum.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Shifting Integer.MAX_VALUE right by two keeps the size clear of the two mode bits that
        // MeasureSpec packs on top.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
