/*
 * Shows a sectioned grid with a pinned header by nesting one grid per section inside an outer
 * ListView whose rows are sections. rebuildSections scans the user adapter and records where each
 * run of equal header ids begins. SectionsAdapter turns each run into a SectionRow that holds the
 * section's header and a CustomGridView. That grid is fed by a SectionGridAdapter, which offsets
 * positions by the section's start. After every scroll and after each rebuild, onSectionsScrolled
 * reads the first visible row, reports a change of section and shows that section's header in
 * mStickyContainer, over the list, once the row's own header starts to leave the top.
 */
package com.bellator.psc.view.stickygridheaders;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bellator.psc.listener.OnStickyHeaderChangedListener;
import com.bellator.psc.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组网格，组头悬停：每组是一个整行组头加一块网格，滚动时当前第一组的组头固定在顶部，
 * 当前组变化时回调 {@link OnStickyHeaderChangedListener}（headerId 参数为组的序号，从0开始）。
 * 格子的位置就是 Adapter 里的位置，setSelection / 点击回调都按这个位置。
 * 读取布局里的 android:numColumns、columnWidth、horizontalSpacing、verticalSpacing。
 */
public class StickyGridHeadersGridView extends FrameLayout {

    // Sorted ascending, as obtainStyledAttributes requires.
    private static final int[] GRID_ATTRS = {android.R.attr.horizontalSpacing, android.R.attr.verticalSpacing,
            android.R.attr.columnWidth, android.R.attr.numColumns};

    /**
     * Outer list: row i is section i, and no header views are ever added, so its positions equal
     * section indexes.
     */
    private final ListView mList;
    /**
     * Added after mList, so it is drawn over the list's top edge; it stays GONE while no header
     * needs pinning.
     */
    private final FrameLayout mStickyContainer;
    /**
     * Column settings are read only in SectionRow's constructor, so every row gets the values
     * taken from the layout attributes.
     */
    private int mNumColumns = 3;
    private int mColumnWidth;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    private StickyGridHeadersSimpleAdapter mAdapter;
    private final SectionsAdapter mSectionsAdapter = new SectionsAdapter();
    /** 每组的第一个格子位置，最后附加总数 */
    private final List<Integer> mSectionStarts = new ArrayList<>();
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private OnStickyHeaderChangedListener mOnStickyHeaderChangedListener;
    /**
     * Section last reported to the listener; -1 forces a report on the next scroll pass.
     */
    private int mCurrentSection = -1;
    private View mStickyHeader;
    /**
     * Section whose header currently sits in mStickyContainer; -1 forces getHeaderView to be
     * called again.
     */
    private int mStickySection = -1;

    /**
     * Both a change and an invalidation rebuild the section table, because positions and header
     * ids may have moved.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildSections();
        }

        @Override
        public void onInvalidated() {
            rebuildSections();
        }
    };

    public StickyGridHeadersGridView(Context context) {
        this(context, null);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Indexes 0 to 3 follow the order of GRID_ATTRS; missing attributes give 0 spacing, 0
            // column width and 3 columns.
            TypedArray a = context.obtainStyledAttributes(attrs, GRID_ATTRS);
            mHorizontalSpacing = a.getDimensionPixelSize(0, 0);
            mVerticalSpacing = a.getDimensionPixelSize(1, 0);
            mColumnWidth = a.getDimensionPixelSize(2, 0);
            mNumColumns = a.getInt(3, 3);
            a.recycle();
        }
        mList = new ListView(context);
        // Without dividers the rows stack directly, so the list adds no gap between sections.
        mList.setDivider(null);
        mList.setDividerHeight(0);
        mList.setAdapter(mSectionsAdapter);
        // Order matters: the list is added first and the sticky container second, so the container
        // draws on top.
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStickyContainer = new FrameLayout(context);
        mStickyContainer.setVisibility(GONE);
        addView(mStickyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // onScroll fires on every scroll change, which keeps the pinned header in step with the
        // first visible section.
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onSectionsScrolled();
            }
        });
    }

    public void setAdapter(StickyGridHeadersSimpleAdapter adapter) {
        // Unregistering stops changes in the old adapter from rebuilding this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        // The pinned view is dropped so the new adapter's getHeaderView is not handed a view from
        // the old adapter as convertView.
        mStickyHeader = null;
        mStickySection = -1;
        mStickyContainer.removeAllViews();
        // Also runs for a null adapter, leaving the table as [0] and the list empty.
        rebuildSections();
    }

    public StickyGridHeadersSimpleAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnStickyHeaderChangedListener(OnStickyHeaderChangedListener listener) {
        mOnStickyHeaderChangedListener = listener;
    }

    /** 滚动到第 position 个格子所在的组 */
    public void setSelection(int position) {
        // The position is mapped to its section, and the list scrolls to that section's row. For
        // example, with starts [0,4,9], position 6 scrolls to section 1, not to the cell inside
        // it.
        mList.setSelection(sectionOf(position));
    }

    private void rebuildSections() {
        // Example: header ids A,A,A,B,B give starts [0,3,5], which is two sections covering 0..2
        // and 3..4. The trailing count lets section s end at starts[s+1]. Equal ids that are not
        // adjacent, as in A,B,A, form separate sections.
        mSectionStarts.clear();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            if (i == 0 || mAdapter.getHeaderId(i) != mAdapter.getHeaderId(i - 1)) {
                mSectionStarts.add(i);
            }
        }
        mSectionStarts.add(count);
        // Both markers are reset so the next pass reports the section and refetches the pinned
        // header, even when the section number is unchanged.
        mCurrentSection = -1;
        mStickySection = -1;
        mSectionsAdapter.notifyDataSetChanged();
        // Deferred to the message queue so it reads the list's rows after the data change has been
        // processed, not the rows from before it.
        post(new Runnable() {
            @Override
            public void run() {
                onSectionsScrolled();
            }
        });
    }

    private int sectionCount() {
        // One less than the list size because of the trailing total; this is 0 for an empty or
        // missing adapter.
        return mSectionStarts.size() - 1;
    }

    /**
     * Walks from the last section down and returns the first whose start is at or below the
     * position. Positions past the end fall in the last section; negative positions and an empty
     * table give 0.
     */
    private int sectionOf(int position) {
        for (int s = sectionCount() - 1; s >= 0; s--) {
            if (position >= mSectionStarts.get(s)) {
                return s;
            }
        }
        return 0;
    }

    private void onSectionsScrolled() {
        // Because the outer list has no header views, the first visible position is the section
        // index.
        int section = mList.getFirstVisiblePosition();
        View first = mList.getChildAt(0);
        // Hides the header when no rows are laid out yet or when a rebuild has made the section
        // count smaller than a stale position.
        if (mAdapter == null || first == null || section < 0 || section >= sectionCount()) {
            mStickyContainer.setVisibility(GONE);
            return;
        }
        // The listener hears only changes of section. It gets the row's own in-place header view
        // and the header id of the section's first cell.
        if (section != mCurrentSection) {
            mCurrentSection = section;
            if (mOnStickyHeaderChangedListener != null) {
                // This cast holds because SectionsAdapter only ever returns SectionRow views.
                View header = ((SectionRow) first).mHeader;
                mOnStickyHeaderChangedListener.onStickyHeaderChanged(this, header, section,
                        mAdapter.getHeaderId(mSectionStarts.get(section)));
            }
        }
        // 组头还完整地在原位时不需要悬停
        if (first.getTop() >= mList.getPaddingTop()) {
            mStickyContainer.setVisibility(GONE);
            return;
        }
        // The previous pinned view is passed as convertView. If the adapter returns a different
        // view, the container is emptied and the view is detached from any other parent, since
        // addView throws for a child that already has one.
        if (section != mStickySection || mStickyHeader == null) {
            View header = mAdapter.getHeaderView(mSectionStarts.get(section), mStickyHeader, mStickyContainer);
            if (header != mStickyHeader) {
                mStickyContainer.removeAllViews();
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                mStickyContainer.addView(header);
            }
            mStickyHeader = header;
            mStickySection = section;
        }
        mStickyContainer.setVisibility(VISIBLE);
    }

    /** 外层列表的Adapter：一行是一组 */
    private class SectionsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Math.max clamps at 0 for the empty table that exists before the first rebuild.
            return mAdapter == null ? 0 : Math.max(0, sectionCount());
        }

        @Override
        public Object getItem(int section) {
            // A section's item is the user-adapter position of its first cell.
            return mSectionStarts.get(section);
        }

        @Override
        public long getItemId(int section) {
            return section;
        }

        @Override
        public View getView(int section, View convertView, ViewGroup parent) {
            // Only SectionRow views are reused. The row's current header is passed back as
            // convertView, so the user adapter can rebind it.
            SectionRow row = convertView instanceof SectionRow ? (SectionRow) convertView
                    : new SectionRow(parent.getContext());
            int start = mSectionStarts.get(section);
            int end = mSectionStarts.get(section + 1);
            row.setHeader(mAdapter.getHeaderView(start, row.mHeader, row));
            // A new SectionGridAdapter is set on each bind, so a recycled grid shows the cells of
            // the section now bound to it.
            row.mGrid.setAdapter(new SectionGridAdapter(start, end - start));
            return row;
        }
    }

    /** 一组里的格子：位置 i 对应用户 Adapter 的 start + i */
    private class SectionGridAdapter extends BaseAdapter {
        /**
         * The click listener also reads this value to turn grid positions back into user-adapter
         * positions.
         */
        private final int mStart;
        private final int mCount;

        SectionGridAdapter(int start, int count) {
            mStart = start;
            mCount = count;
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(mStart + position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(mStart + position);
        }

        /**
         * View types are passed through so the grid recycles cell views by the user adapter's
         * types.
         */
        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(mStart + position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The user's getView always sees the global position, never the position within the
            // section.
            return mAdapter.getView(mStart + position, convertView, parent);
        }
    }

    /** 一组：整行组头 + 按全部高度展开的网格 */
    private class SectionRow extends LinearLayout {
        /**
         * Current header view, kept at child index 0; it is null until the first setHeader call.
         */
        View mHeader;
        final GridView mGrid;

        SectionRow(Context context) {
            super(context);
            setOrientation(VERTICAL);
            mGrid = new CustomGridView(context);
            // Spacing and column count come from the enclosing view's fields, which are fixed
            // after construction.
            mGrid.setNumColumns(mNumColumns);
            // A width is set only when it is positive, so the default of 0 leaves GridView's own
            // column width in place.
            if (mColumnWidth > 0) {
                mGrid.setColumnWidth(mColumnWidth);
            }
            mGrid.setHorizontalSpacing(mHorizontalSpacing);
            mGrid.setVerticalSpacing(mVerticalSpacing);
            mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mOnItemClickListener != null) {
                        // Converts a section-local position to a user-adapter position; for
                        // example, start 3 plus grid position 1 gives 4. The id already comes from
                        // the user adapter through getItemId.
                        int start = ((SectionGridAdapter) parent.getAdapter()).mStart;
                        mOnItemClickListener.onItemClick(parent, view, start + position, id);
                    }
                }
            });
            addView(mGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void setHeader(View header) {
            // When the adapter rebinds the same view, nothing needs to move.
            if (header == mHeader) {
                return;
            }
            if (mHeader != null) {
                removeView(mHeader);
            }
            // A view can have only one parent, so a header still held elsewhere is detached before
            // it is added.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            // Index 0 keeps the header above the grid.
            addView(header, 0);
            mHeader = header;
        }
    }
}
