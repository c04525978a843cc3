/*
 * Plain ViewPager subclass with the two standard constructors and no added behavior.
 */
package com.bellator.psc.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页、达人页分类用的ViewPager（高度由页面按布局计算后设置）。
 */
public class CustomViewPagerV2 extends ViewPager {

    public CustomViewPagerV2(Context context) {
        super(context);
    }

    public CustomViewPagerV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
