// Stand-in for EasyRecyclerView 4.x (com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter), which
// no registry here serves. A RecyclerView adapter over a live list of T whose rows are made by
// OnCreateViewHolder and bound with BaseViewHolder.setData; row clicks go to OnItemClickListener
// with the data position. Paging footer: while the list is not empty the "more" layout is shown
// after the rows and onMoreShow() is called once when it comes into view; adding data arms it
// again; stopMore() shows the "no more" layout instead.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int FOOTER_TYPE = -0x3ee;
    private static final int STATE_MORE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;

    protected List<T> mObjects;
    private final Context mContext;
    private OnItemClickListener mItemClickListener;
    private OnMoreListener mOnMoreListener;
    private int mMoreLayout;
    private int mNoMoreLayout;
    private int mState = STATE_MORE;
    private RecyclerView mRecyclerView;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    // ---------------------------------------------------------------- data

    public void add(T object) {
        if (object != null) {
            mObjects.add(object);
        }
        rearm();
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        rearm();
        notifyDataSetChanged();
    }

    public void update(T object, int pos) {
        mObjects.set(pos, object);
        notifyItemChanged(pos);
    }

    /** The live list: changes to it change the adapter. */
    public List<T> getAllData() {
        return mObjects;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    public int getCount() {
        return mObjects.size();
    }

    // ---------------------------------------------------------------- paging footer

    public void setMore(@LayoutRes int res, OnMoreListener listener) {
        mMoreLayout = res;
        mOnMoreListener = listener;
        mState = STATE_MORE;
    }

    public void setNoMore(@LayoutRes int res) {
        mNoMoreLayout = res;
    }

    /** No more pages: the footer shows the "no more" layout. */
    public void stopMore() {
        mState = STATE_NO_MORE;
        if (hasFooter()) {
            notifyItemChanged(mObjects.size());
        }
    }

    private void rearm() {
        if (mState != STATE_MORE) {
            mState = STATE_MORE;
        }
    }

    private boolean hasFooter() {
        return mOnMoreListener != null && !mObjects.isEmpty();
    }

    // ---------------------------------------------------------------- recycler view

    @Override
    public int getItemCount() {
        return mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mObjects.size()) {
            return FOOTER_TYPE;
        }
        return getViewType(position);
    }

    public int getViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            return new FooterHolder(parent);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION && position < mObjects.size()) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == FOOTER_TYPE) {
            ((FooterHolder) holder).show();
            return;
        }
        holder.setData(getItem(position));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == FOOTER_TYPE ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /** The footer: a frame holding the "more" and "no more" layouts, one shown at a time. */
    private class FooterHolder extends BaseViewHolder<Object> {
        private final View more;
        private final View noMore;

        FooterHolder(ViewGroup parent) {
            super(new FrameLayout(parent.getContext()));
            FrameLayout frame = (FrameLayout) itemView;
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            more = mMoreLayout != 0 ? inflater.inflate(mMoreLayout, frame, false) : null;
            noMore = mNoMoreLayout != 0 ? inflater.inflate(mNoMoreLayout, frame, false) : null;
            if (more != null) {
                frame.addView(more);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMoreListener != null) {
                            mOnMoreListener.onMoreClick();
                        }
                    }
                });
            }
            if (noMore != null) {
                frame.addView(noMore);
            }
        }

        void show() {
            if (more != null) {
                more.setVisibility(mState == STATE_NO_MORE ? View.GONE : View.VISIBLE);
            }
            if (noMore != null) {
                noMore.setVisibility(mState == STATE_NO_MORE ? View.VISIBLE : View.GONE);
            }
            if (mState == STATE_MORE && mOnMoreListener != null) {
                mState = STATE_LOADING;
                final OnMoreListener listener = mOnMoreListener;
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        listener.onMoreShow();
                    }
                };
                // not while the RecyclerView is laying out: the app changes the data in the callback
                if (mRecyclerView != null) {
                    mRecyclerView.post(call);
                } else {
                    call.run();
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }
}
