/*
 * Arranges visible children left to right, wrapping to a new row when the next child plus its
 * margins would overflow the width left after padding. onMeasure picks width and height limits
 * from the measure spec modes and calls computeSize. computeSize measures each child, groups the
 * children into RowViewInfo entries stored in mRowViewInfoList, and returns the content size.
 * onLayout then replays that list, so it relies on a measure pass having run first. The spacing
 * fields are shared by both passes: horizontal spacing sits between children of a row, and
 * vertical spacing is folded into every row height except the last.
 */
package com.bellator.psc.view.flowlayout.reset;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bellator.psc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局实现，gravity属性会被读取，但布局时暂不使用
 * <p>
 * 实现逻辑：累加当前行view的宽度，超出可用宽度时换行，并记录每一行的view和行高，onLayout时按记录逐个布局
 */
public class FlowLayout extends ViewGroup {


    /**
     * gravity属性的取值
     */
    private static final int LEFT = -1;
    private static final int CENTER = 0;
    private static final int RIGHT = 1;

    /**
     * 保存所有的行信息的集合
     * 直接定义为保护权限
     */
    protected List<RowViewInfo> mRowViewInfoList = new ArrayList<>();

    /**
     * 重力属性 ，默认行是居左的
     */
    private int mGravity;
    /**
     * 行与行的间隔
     */
    private int mVerticalSpacing;
    /**
     * 列的间隔
     */
    private int mHorizontalSpacing;


    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    /**
     * The one- and two-argument constructors both chain here, so attributes are read in one place;
     * a null AttributeSet leaves every value at its default, which is LEFT gravity and zero
     * spacing.
     */
    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        /**
         * 获得TagFlowLayout的自定义属性：重力属性和行、列间隔
         */
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);

        mGravity = a.getInt(R.styleable.TagFlowLayout_tag_gravity, LEFT);

        mVerticalSpacing = a.getDimensionPixelSize(R.styleable.TagFlowLayout_vertical_spacing, 0);
        mHorizontalSpacing = a.getDimensionPixelSize(R.styleable.TagFlowLayout_horizontal_spacing, 0);

        //保证负值属性的安全性
        mVerticalSpacing = mVerticalSpacing < 0 ? 0 : mVerticalSpacing;
        mHorizontalSpacing = mHorizontalSpacing < 0 ? 0 : mHorizontalSpacing;

        // The TypedArray must be recycled only after the last read from it, which is why this call
        // comes after the clamping.
        a.recycle();
    }


    /**
     * 设置行与行的间隔
     *
     * @param verticalSpacing
     */
    public void setVerticalSpacing(int verticalSpacing) {
        // The value is stored as given and is read by the next computeSize and onLayout pass.
        this.mVerticalSpacing = verticalSpacing;
    }

    /**
     * 设置列与列的间隔
     *
     * @param horizontalSpacing
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.mHorizontalSpacing = horizontalSpacing;
    }


    /**
     * 测量过程是整个流式布局中最重要也最复杂的一个过程。该过程中在获取到ViewGroup的父视图在宽、高
     * 两个方向的大小和它们的要求后，存在两种情况：ViewGroup的宽、高同时为一个具体值，或者它们之中
     * 只要存在一个不为具体值，则该ViewGroup自身就需要获取其所有子view的宽和高。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // These defaults are the padding-free sizes and survive only for a dimension in EXACTLY
        // mode. Adding the padding back at the end restores the spec size: a spec width of 300
        // with 10+10 padding gives 280 here and 300 again below.
        int modeWidth = getMaxWidth(widthSize);
        int modeHeight = getMaxHeight(heightSize);
        int[] totalSize;
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                switch (heightMode) {
                    // Both sizes are fixed, so the returned array is ignored; the call is still
                    // needed because onLayout reads the rows it records.
                    case MeasureSpec.EXACTLY:
                        //ViewGroup宽高为自身的宽高
                        computeSize(getMaxWidth(widthSize), getMaxHeight(heightSize), widthMeasureSpec, heightMeasureSpec);
                        break;
                    case MeasureSpec.AT_MOST:
                        modeHeight = computeSize(getMaxWidth(widthSize), getMaxHeight(heightSize), widthMeasureSpec, heightMeasureSpec)[1];
                        break;
                    case MeasureSpec.UNSPECIFIED:
                        // 高度为Integer.MAX_VALUE，相当于默认高度，不做限制
                        modeHeight = computeSize(getMaxWidth(widthSize), getMaxHeight(Integer.MAX_VALUE), widthMeasureSpec, heightMeasureSpec)[1];
                        break;
                }
                break;
            case MeasureSpec.AT_MOST:
                switch (heightMode) {
                    case MeasureSpec.EXACTLY:
                        modeWidth = computeSize(getMaxWidth(widthSize), getMaxHeight(heightSize), widthMeasureSpec, heightMeasureSpec)[0];
                        break;
                    case MeasureSpec.AT_MOST:
                        totalSize = computeSize(getMaxWidth(widthSize), getMaxHeight(heightSize), widthMeasureSpec, heightMeasureSpec);
                        modeWidth = totalSize[0];
                        modeHeight = totalSize[1];
                        break;
                    case MeasureSpec.UNSPECIFIED:
                        totalSize = computeSize(getMaxWidth(widthSize), getMaxHeight(Integer.MAX_VALUE), widthMeasureSpec, heightMeasureSpec);
                        modeWidth = totalSize[0];
                        modeHeight = totalSize[1];
                        break;
                }
                break;
            // With an UNSPECIFIED width the spec size is no limit, so the width limit becomes
            // Integer.MAX_VALUE minus padding and in practice all children land on a single row.
            case MeasureSpec.UNSPECIFIED:
                switch (heightMode) {
                    case MeasureSpec.EXACTLY:
                        modeWidth = computeSize(getMaxWidth(Integer.MAX_VALUE), getMaxHeight(heightSize), widthMeasureSpec, heightMeasureSpec)[0];
                        break;
                    case MeasureSpec.AT_MOST:
                        totalSize = computeSize(getMaxWidth(Integer.MAX_VALUE), getMaxHeight(heightSize), widthMeasureSpec, heightMeasureSpec);
                        modeWidth = totalSize[0];
                        modeHeight = totalSize[1];
                        break;
                    case MeasureSpec.UNSPECIFIED:
                        totalSize = computeSize(getMaxWidth(Integer.MAX_VALUE), getMaxHeight(Integer.MAX_VALUE), widthMeasureSpec, heightMeasureSpec);
                        modeWidth = totalSize[0];
                        modeHeight = totalSize[1];
                        break;
                }
                break;
        }
        // 自定义布局的宽度不包括padding占用的尺寸
        modeWidth +=getPaddingLeft() +getPaddingRight();
        // For EXACTLY dimensions this restores the spec size; for computed ones it turns content
        // size into outer size, so with no visible children the result is just the padding.
        modeHeight +=getPaddingTop() +getPaddingBottom();
        // 系统提供的方法，设置布局的宽高
        setMeasuredDimension(modeWidth, modeHeight);
    }


    /**
     * @param widthSize 父控件的宽度的测量值
     * @return 获得子控件的最大宽度测量值（去掉父控件的padding剩下的子控件的最大宽度）
     */
    private int getMaxWidth(int widthSize) {
        return widthSize - getPaddingLeft() - getPaddingRight();
    }

    /**
     * @param heightSize 父控件的高度的测量值
     * @return 获得子控件的最大高度测量值（去掉父控件的padding剩下的子控件的最大高度）
     */
    private int getMaxHeight(int heightSize) {
        return heightSize - getPaddingTop() - getPaddingBottom();
    }

    /**
     * @param index 子控件的下标
     * @return 该下标之后是否再没有可见的子控件
     */
    private boolean isLastVisibleView(int index) {
        // Skips null and GONE children. computeSize calls this for every child, so each measure
        // pass repeats these forward scans, costing time quadratic in the child count.
        for (int k = index + 1; k < getChildCount(); k++) {
            View view = getChildAt(k);
            if (view != null && view.getVisibility() != GONE) {
                return false;
            }
        }
        return true;
    }


    /**
     * 实现流式布局的核心，测量逻辑
     * （如果子控件的宽度和大于了父控件的宽度，就换下一行
     * 并且记录好各个行的信息，方便onlayout只需要调用它们的layout就能实现布局）
     *
     * @param widthSize
     * @param heightSize
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     * @return 返回父控件的宽度（该宽度是子控件测量后一共占有的最大宽度）和高度
     */
    private int[] computeSize(int widthSize, int heightSize,
                              int widthMeasureSpec, int heightMeasureSpec) {
        //测量开始前将原来的rowinfo给全部清除（多次onmeasure，之前的旧数据应该清除）
        mRowViewInfoList.clear();
        // Index 0 collects the widest row without its trailing spacing, and index 1 collects the
        // sum of row heights.
        int[] totalDimension = new int[2];
        int rowWidth = 0;
        int rowHeight = 0;
        RowViewInfo rowViewInfo = new RowViewInfo();

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView == null || childView.getVisibility() == GONE) {
                continue;
            }
            // measureChild receives this layout's own specs and deducts only padding, so margins
            // are added separately below.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            LayoutParams lp = (LayoutParams) childView.getLayoutParams();
            int childWidth = lp.leftMargin + childView.getMeasuredWidth() + lp.rightMargin;
            int childHeight = lp.topMargin + childView.getMeasuredHeight() + lp.bottomMargin;
            //宽度累加，上面的childWidth已经包含了自己的左右的margin
            rowWidth += childWidth + mHorizontalSpacing;
            // Knowing whether the child is last decides whether trailing spacing is added, and it
            // is the only point where the final row gets committed to mRowViewInfoList.
            boolean isLastView = isLastVisibleView(i);
            // 超出宽度且当前行不为空时换行，超出的view放到新建的一行RowViewInfo里
            if (rowWidth - mHorizontalSpacing > widthSize && !rowViewInfo.rowViews.isEmpty()) {
                //换行
                rowViewInfo.rowHeight = rowHeight;
                mRowViewInfoList.add(rowViewInfo);
                //换行的时候，保存原来的
                totalDimension[0] = Math.max(totalDimension[0], rowWidth - childWidth - 2 * mHorizontalSpacing);
                totalDimension[1] += rowViewInfo.rowHeight;
                if (isLastView) {
                    rowWidth = childWidth;
                } else {
                    rowWidth = childWidth + mHorizontalSpacing;
                }

                // A new row's height carries the vertical spacing unless nothing follows it.
                rowHeight = isLastView ? childHeight : (childHeight + mVerticalSpacing);
                //新起一行
                rowViewInfo = new RowViewInfo();
                rowViewInfo.rowViews.add(childView);
                rowViewInfo.rowHeight = rowHeight;
                if (isLastView) {// 临界点，新行是最后一个View
                    // The wrapped child is the last one, so the new row never reaches the else
                    // branch and must be committed here.
                    mRowViewInfoList.add(rowViewInfo);
                    totalDimension[0] = Math.max(totalDimension[0], childWidth);
                    totalDimension[1] += rowViewInfo.rowHeight;
                }
            } else {//不超出（或当前行还没有view）就加入当前行并累加高度
                // Empty rows also take this branch, so a child wider than the limit still starts a
                // row by itself.
                rowHeight = Math.max(rowHeight, childHeight + mVerticalSpacing);
                rowViewInfo.rowViews.add(childView);
                if (isLastView) {
                    // The final row drops its vertical spacing. In the example, with children 20
                    // high and vertical spacing 5, the first row is 25, the last is 20, and the
                    // total becomes 45.
                    rowViewInfo.rowHeight = rowHeight - mVerticalSpacing;
                    mRowViewInfoList.add(rowViewInfo);
                    totalDimension[0] = Math.max(totalDimension[0], rowWidth - mHorizontalSpacing);
                    totalDimension[1] += rowViewInfo.rowHeight;
                }
            }
        }


        // Clamping keeps the result within the limits, so an oversized single child reports at
        // most widthSize; in the example the width stays 90.
        totalDimension[0] = Math.min(widthSize, totalDimension[0]);//0是总的宽度
        totalDimension[1] = Math.min(heightSize, totalDimension[1]);//1是总的高度
        return totalDimension;
    }

    /**
     * @param changed 该viewgroup是否发生位置变化
     * @param l       左坐标
     * @param t       上坐标
     * @param r       右坐标
     * @param b       下坐标
     *                onMeasure已经把各行的信息全部记录好，这里只需要按记录逐个布局子控件，并算上margin和间隔
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //不加padding会没有padding的，子控件坐标相对于本控件
        int curTop = getPaddingTop();
        // Rows come from the latest computeSize; children positioned by layout are relative to
        // this view.
        int rowCount = mRowViewInfoList.size();
        for (int i = 0; i < rowCount; i++) {
            int curLeft = getPaddingLeft();
            //当前行
            RowViewInfo rowViewInfo = mRowViewInfoList.get(i);
            for (int j = 0; j < rowViewInfo.rowViews.size(); j++) {
                View childView = rowViewInfo.rowViews.get(j);
                LayoutParams lp = (LayoutParams) childView.getLayoutParams();
                // Each child sits at the top of its row, offset by its top margin, so shorter
                // children are not centered vertically.
                int cl = curLeft + lp.leftMargin;
                int cr = cl + childView.getMeasuredWidth();
                int ct = curTop + lp.topMargin;
                int cb = ct + childView.getMeasuredHeight();
                childView.layout(cl, ct, cr, cb);

                //子控件的宽度加上左右margin和列间隔
                curLeft += childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + mHorizontalSpacing;
            }
            // rowHeight already includes the vertical spacing for every row except the last, so no
            // spacing is added here.
            curTop += rowViewInfo.rowHeight;
        }
    }


    /**
     * These overrides convert children added with other params to this LayoutParams, so the casts
     * in computeSize and onLayout hold. Children added without params default to WRAP_CONTENT with
     * zero margins.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * 实现了MarginLayoutParams就可以直接使用LayoutParams.topmargin这样的标签了
     */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }


    /**
     * 行的信息，实现布局的关键
     */
    class RowViewInfo {
        //保存本行的所有view的集合
        List<View> rowViews = new ArrayList<View>();
        //一行中的最大view的高度（也就是保存总的高度）
        int rowHeight;
    }

}
