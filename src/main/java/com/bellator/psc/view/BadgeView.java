/*
 * Count badge built as a TextView whose state lives in its fields. Position and margins are pushed
 * into its FrameLayout.LayoutParams by applyPosition. That method is run on attach and on every
 * position or margin change, and has effect only while the badge sits inside a FrameLayout.
 */
package com.bellator.psc.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：挂在目标View上的小红点数字。构造时把目标View包进一个FrameLayout（占用目标原来的位置和
 * LayoutParams），角标叠在目标上；show() 显示，hide() 隐藏，setText 设置数字。
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 0;
    public static final int POSITION_TOP_RIGHT = 1;
    public static final int POSITION_BOTTOM_LEFT = 2;
    public static final int POSITION_BOTTOM_RIGHT = 3;
    public static final int POSITION_CENTER = 4;

    /**
     * The default is top right; applyPosition also treats any value outside 0–4 as top right.
     */
    private int mBadgePosition = POSITION_TOP_RIGHT;
    private int mMarginH;
    private int mMarginV;
    /**
     * A single drawable is kept so that setBadgeBackgroundColor can recolor it in place.
     */
    private final GradientDrawable mBackground = new GradientDrawable();

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, View target) {
        super(context);
        // density converts dp to pixels. At density 2.0 the minimum size is 32x32 px, the side
        // padding 8 px and the corner radius 16 px. A radius of half the minimum height makes a
        // one-digit badge round and a longer one pill-shaped.
        float density = getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        mBackground.setCornerRadius(8 * density);
        mBackground.setColor(Color.RED);
        setBackground(mBackground);
        setVisibility(GONE);
        if (target != null) {
            attachTo(target);
        }
    }

    private void attachTo(View target) {
        // A target with no parent is still wrapped, but the container then sits in no layout and
        // has to be added by the caller to appear.
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            // The target must leave its parent before the container can hold it, because a view
            // has only one parent. The container reuses the target's index and LayoutParams, so
            // the surrounding layout sees no change.
            parent.removeView(target);
            parent.addView(container, index, lp);
        }
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The badge is added after the target, so it draws on top of it.
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        applyPosition();
    }

    private void applyPosition() {
        // Outside a FrameLayout, for example after the one-argument constructor, position and
        // margins are only stored. They take effect at the next setBadgePosition or setBadgeMargin
        // call made once the badge is in a FrameLayout.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (mBadgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // The same margins are set on opposite sides, so only those facing the gravity edges
        // matter. For example, top right with (4, 2) places the badge 4 px from the right edge and
        // 2 px from the top.
        lp.setMargins(mMarginH, mMarginV, mMarginH, mMarginV);
        // Setting the changed params again makes the next layout pass use them.
        setLayoutParams(lp);
    }

    public void setBadgePosition(int position) {
        mBadgePosition = position;
        applyPosition();
    }

    /** 水平、竖直方向离目标边缘的距离（像素） */
    public void setBadgeMargin(int horizontal, int vertical) {
        mMarginH = horizontal;
        mMarginV = vertical;
        applyPosition();
    }

    public void setBadgeBackgroundColor(int color) {
        mBackground.setColor(color);
        // invalidate makes the badge redraw with the new color.
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
