/*
 * Wraps a ListView to show group headers and pin the current one at the top. SectionAdapter wraps
 * the user adapter and places each item inside a SectionItem, with a header view above the first
 * item of each run of equal header ids; that header is hidden on the other items.
 * updateStickyHeader runs on every scroll, after setAdapter, and in a posted callback after data
 * changes. It maps the first visible row to a user position and shows that group's header in
 * mStickyContainer, layered over the list, unless the row is a group start that is still fully in
 * place.
 */
package com.bellator.psc.view.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 分组头悬停的列表：内部是一个ListView，每组第一条上方显示组头；滚动时当前第一组的组头固定在顶部。
 * 条目位置与ListView一致（含 addHeaderView 加入的头部），getItemAtPosition / setSelection / 点击回调都按这个位置。
 */
public class StickyListHeadersListView extends FrameLayout {

    private final ListView mList;
    private final FrameLayout mStickyContainer;
    private StickyListHeadersAdapter mAdapter;
    private View mStickyHeader;
    /**
     * Long.MIN_VALUE marks that no header id is pinned yet, so the next update asks for a header
     * view.
     */
    private long mStickyHeaderId = Long.MIN_VALUE;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The id is reset so the pinned header is refetched for content that may have changed
            // even though the id did not. The update is posted so it runs after the change is
            // processed.
            mStickyHeaderId = Long.MIN_VALUE;
            post(new Runnable() {
                @Override
                public void run() {
                    updateStickyHeader();
                }
            });
        }

        @Override
        public void onInvalidated() {
            // An invalidation is handled exactly like a change.
            onChanged();
        }
    };

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = createListView(context);
        // The list is added before the container, so the pinned header draws over the list.
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStickyContainer = new FrameLayout(context);
        mStickyContainer.setVisibility(GONE);
        addView(mStickyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyHeader();
            }
        });
    }

    /** 创建内部的ListView，子类可换成别的ListView（例如按全部内容测量高度的）。 */
    protected ListView createListView(Context context) {
        return new ListView(context);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        // Unregistering stops the old adapter's changes from updating this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        // The old pinned view is dropped so the new adapter is not handed it as convertView.
        mStickyHeader = null;
        mStickyHeaderId = Long.MIN_VALUE;
        mStickyContainer.removeAllViews();
        if (adapter == null) {
            mList.setAdapter(null);
        } else {
            // This observer sits on the user adapter itself, next to the ListView's own observer,
            // which SectionAdapter forwards there too.
            adapter.registerDataSetObserver(mObserver);
            mList.setAdapter(new SectionAdapter(adapter));
        }
        // Runs once right away so the container's visibility matches the new adapter.
        updateStickyHeader();
    }

    public StickyListHeadersAdapter getAdapter() {
        return mAdapter;
    }

    /** 内部真正显示条目的ListView */
    public ListView getWrappedList() {
        return mList;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mList.setOnItemClickListener(listener);
    }

    public void addHeaderView(View v) {
        mList.addHeaderView(v);
    }

    public Object getItemAtPosition(int position) {
        return mList.getItemAtPosition(position);
    }

    public int getCount() {
        return mList.getCount();
    }

    public void setSelection(int position) {
        mList.setSelection(position);
    }

    public void setDividerHeight(int height) {
        mList.setDividerHeight(height);
    }

    private boolean isSectionStart(int position) {
        // Uses the same group-start rule as SectionAdapter: position 0 always starts a group, and
        // otherwise a change of id does.
        return position == 0 || mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1);
    }

    /** 顶部悬停的组头：第一条可见条目所在组的组头；若该条就是组的第一条且完整可见，它自己的组头已在原位，不再悬停。 */
    private void updateStickyHeader() {
        // Views added with addHeaderView are subtracted so the result indexes the user adapter;
        // for example, with one header view and first visible row 3, the user position is 2.
        int position = mList.getFirstVisiblePosition() - mList.getHeaderViewsCount();
        // Negative values (an added header view on top) and positions past the count both hide the
        // pinned header.
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            mStickyContainer.setVisibility(GONE);
            return;
        }
        View first = mList.getChildAt(0);
        // A group start that is fully in view already shows its own header inside its SectionItem,
        // so pinning one as well would show it twice.
        if (first == null || (isSectionStart(position) && first.getTop() >= mList.getPaddingTop())) {
            mStickyContainer.setVisibility(GONE);
            return;
        }
        // Items that are not group starts pin their group's header, fetched with the item's own
        // position.
        long headerId = mAdapter.getHeaderId(position);
        if (headerId != mStickyHeaderId || mStickyHeader == null) {
            // The previous pinned view is offered for reuse; a different returned view is detached
            // from any other parent before it is added, since a view can have only one parent.
            View header = mAdapter.getHeaderView(position, mStickyHeader, mStickyContainer);
            if (header != mStickyHeader) {
                mStickyContainer.removeAllViews();
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                mStickyContainer.addView(header);
            }
            mStickyHeader = header;
            mStickyHeaderId = headerId;
        }
        mStickyContainer.setVisibility(VISIBLE);
    }

    /**
     * 把每一条包进一个竖向LinearLayout：组的第一条上面放组头，其余条目的组头位置隐藏。
     */
    private static class SectionAdapter extends BaseAdapter {

        private final StickyListHeadersAdapter mDelegate;

        SectionAdapter(StickyListHeadersAdapter delegate) {
            // Every other method forwards to this delegate, so positions, ids, view types and
            // enabled states are the user's own.
            mDelegate = delegate;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mDelegate.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mDelegate.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mDelegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mDelegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mDelegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mDelegate.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mDelegate.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mDelegate.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mDelegate.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mDelegate.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The wrapper's current item view is passed as convertView, so the user adapter
            // recycles its own views. View types are passed through, so a reused wrapper holds an
            // item of the same type.
            SectionItem wrapper = convertView instanceof SectionItem ? (SectionItem) convertView
                    : new SectionItem(parent.getContext());
            View item = mDelegate.getView(position, wrapper.mItem, wrapper);
            wrapper.setItem(item);
            // This is computed on the delegate because this nested class is static and cannot call
            // isSectionStart.
            boolean sectionStart = position == 0
                    || mDelegate.getHeaderId(position) != mDelegate.getHeaderId(position - 1);
            if (sectionStart) {
                wrapper.setHeader(mDelegate.getHeaderView(position, wrapper.mHeader, wrapper));
            } else if (wrapper.mHeader != null) {
                // The header is hidden rather than removed so the wrapper keeps it for reuse when
                // it is later bound to a group start.
                wrapper.mHeader.setVisibility(GONE);
            }
            return wrapper;
        }
    }

    /** 一条列表项：可选的组头 + 条目本身 */
    private static class SectionItem extends LinearLayout {
        /**
         * Once created, the header stays at child index 0 and is only shown or hidden.
         */
        View mHeader;
        View mItem;

        SectionItem(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void setItem(View item) {
            if (item != mItem) {
                if (mItem != null) {
                    removeView(mItem);
                }
                // An item view still held by another parent is detached first, because addView
                // would throw otherwise.
                detach(item);
                addView(item);
                mItem = item;
            }
        }

        void setHeader(View header) {
            if (header != mHeader) {
                if (mHeader != null) {
                    removeView(mHeader);
                }
                detach(header);
                // Index 0 keeps the header above the item.
                addView(header, 0);
                mHeader = header;
            }
            // The header is made visible on every call, because an earlier bind as a non-start row
            // may have hidden it.
            mHeader.setVisibility(VISIBLE);
        }

        private static void detach(View v) {
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
        }
    }
}
