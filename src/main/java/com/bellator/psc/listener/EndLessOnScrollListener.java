/*
 * Detects when a RecyclerView with a linear layout manager has been scrolled to its last items,
 * and asks the subclass for the next page through onLoadMore. A loading flag and the last seen
 * item count stop it from asking again until the adapter has grown. clearCurrentPage restarts the
 * count at page 1.
 */
package com.bellator.psc.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bellator.psc.util.LogUtil;

/**
 * Title: EndLessOnScrollListener
 * <p/>
 * Description: 上拉加载更多的监听器
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {
    private String tag = "EndLessOnScrollListener";
    private int currentPage = 1;
    // 已经读取的Item数
    private int previousTotal = 0;
    // 是否还在读取数据的状态标志
    private boolean loading = true;
    private int firstVisibleItem, visibleItemCount, totalItemCount;

    private LinearLayoutManager mLinearLayoutManager;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 每次滚动都调用
        super.onScrolled(recyclerView, dx, dy);
        // 调用recyclerView的getChildCount获得当前可见的item数量
        visibleItemCount = recyclerView.getChildCount();
        // 调用layoutManager的getItemCount获得总item数量
        totalItemCount = mLinearLayoutManager.getItemCount();
        // 调用layoutManager的findFirstVisibleItemPosition获得当前可见的位置
        firstVisibleItem = mLinearLayoutManager
                .findFirstVisibleItemPosition();

        // 判断如果item总数大于之前的总数则说明该数据已经读取完成，本次读取成功，初始化标志
        if (loading) {
            LogUtil.d(tag, "firstVisibleItem: " + firstVisibleItem);
            LogUtil.d(tag, "totalPageCount:" + totalItemCount);
            LogUtil.d(tag, "visibleItemCount:" + visibleItemCount);

            // A load counts as finished only once the item count grows past the recorded total. If
            // a page adds no items, loading stays true and no further page is requested until
            // clearCurrentPage resets the state.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Fires when the visible window reaches the end. For example, with 20 items, 5 visible and
        // the first visible at position 15, 20 - 5 = 15 <= 15, so the page goes from 1 to 2.
        if (!loading && (totalItemCount - visibleItemCount) <= firstVisibleItem) {
            currentPage++;
            LogUtil.d(tag, "加载更多:" + currentPage);
            onLoadMore(currentPage);
            loading = true;
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    // 初始化当前页为第一页
    public void clearCurrentPage() {
        // Resetting previousTotal to 0 makes the next non-empty list count as a finished load, so
        // paging resumes from page 1 after a refresh.
        currentPage = 1;
        previousTotal = 0;
        loading = true;
    }

    public abstract void onLoadMore(int page);
}
