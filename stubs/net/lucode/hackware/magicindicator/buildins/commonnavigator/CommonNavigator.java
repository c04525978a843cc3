// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator),
// which no registry here serves. Lays out the adapter's title views in a row (sharing the width in
// adjust mode, otherwise scrolling sideways so the selected title sits at scrollPivotX of the
// width) with the adapter's indicator over them, and passes page events to the titles
// (onSelected / onDeselected / onEnter / onLeave) and to the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private final List<Rect> mPositions = new ArrayList<>();
    private int mSelectedIndex = 0;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private float mLastScroll = 0;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Unlike the library, this stub registers no data-set observer on the adapter. The row is
     * rebuilt only here, when the navigator already has a parent, or on attach, so a later change
     * in the adapter's count is not picked up by itself.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (getParent() != null) {
            init();
        }
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    /** Called by MagicIndicator.setNavigator: builds the row from the adapter. */
    public void onAttachToMagicIndicator() {
        init();
    }

    private void init() {
        removeAllViews();
        mTitles.clear();
        mPositions.clear();
        mIndicator = null;
        mScrollView = null;
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        if (mAdjustMode) {
            addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(mTitleContainer, new FrameLayout.LayoutParams(
                mAdjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        if (mSelectedIndex >= count) {
            mSelectedIndex = 0;
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            mTitles.add(title);
            if (title instanceof View) {
                // In adjust mode every title gets weight 1. The library asks the adapter's
                // getTitleWeight for each index instead, and that method gives 1 unless
                // overridden.
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
            if (title != null) {
                if (i == mSelectedIndex) {
                    title.onSelected(i, count);
                } else {
                    title.onDeselected(i, count);
                }
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            root.addView((View) mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            // The indicator gets only each title's outer bounds as a Rect. The library passes
            // PositionData, which also carries the bounds of the title's content.
            mPositions.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
            mIndicator.onPageScrolled(mSelectedIndex, 0, 0);
        }
        scrollTo(mSelectedIndex, 0);
    }

    private void scrollTo(int position, float offset) {
        if (mScrollView == null || mPositions.isEmpty()) {
            return;
        }
        int current = Math.max(0, Math.min(position, mPositions.size() - 1));
        int next = Math.min(current + 1, mPositions.size() - 1);
        float center = mPositions.get(current).exactCenterX()
                + (mPositions.get(next).exactCenterX() - mPositions.get(current).exactCenterX()) * offset;
        mScrollView.scrollTo((int) (center - getWidth() * mScrollPivotX), 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = mTitles.size();
        float now = position + positionOffset;
        boolean leftToRight = now >= mLastScroll;
        mLastScroll = now;
        if (positionOffset > 0 && position >= 0 && position + 1 < count) {
            IPagerTitleView leaving = mTitles.get(position);
            IPagerTitleView entering = mTitles.get(position + 1);
            if (leaving != null) {
                leaving.onLeave(position, count, positionOffset, leftToRight);
            }
            if (entering != null) {
                entering.onEnter(position + 1, count, positionOffset, leftToRight);
            }
        }
        scrollTo(position, positionOffset);
    }

    public void onPageSelected(int position) {
        int count = mTitles.size();
        if (position < 0 || (count > 0 && position >= count)) {
            return;
        }
        int old = mSelectedIndex;
        mSelectedIndex = position;
        if (old != position && old < count && mTitles.get(old) != null) {
            mTitles.get(old).onDeselected(old, count);
        }
        if (position < count && mTitles.get(position) != null) {
            mTitles.get(position).onSelected(position, count);
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(position, 0, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
