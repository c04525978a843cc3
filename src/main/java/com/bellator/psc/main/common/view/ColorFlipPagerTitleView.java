/*
 * Pager title that snaps between the normal and selected colours at the halfway point of a swipe
 * instead of blending them. The selected title is bold, and the colours come from
 * SimplePagerTitleView's mNormalColor and mSelectedColor.
 */
package com.bellator.psc.main.common.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 分类标签标题：翻页过半时颜色在选中色和普通色之间切换（不渐变），选中的标题加粗。
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    private static final float FLIP_PERCENT = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The leaving title keeps the selected colour until halfway: at leavePercent 0.4 it stays
        // selected, and at 0.5 it turns normal.
        setTextColor(leavePercent >= FLIP_PERCENT ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Mirror of onLeave. The entering title turns selected from 0.5 onward, so both titles
        // swap colour at the same point.
        setTextColor(enterPercent >= FLIP_PERCENT ? mSelectedColor : mNormalColor);
    }
}
