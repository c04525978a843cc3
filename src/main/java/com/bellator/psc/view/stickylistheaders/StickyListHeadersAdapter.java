package com.bellator.psc.view.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 带分组头的列表Adapter：相邻且 getHeaderId 相同的条目属于同一组，每组第一条上方显示 getHeaderView 给出的组头。
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * 第 position 条所在组的组头视图，convertView 为可重用的旧组头（可能为 null）。
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * 第 position 条所在组的id，同组条目返回相同的值。
     */
    long getHeaderId(int position);
}
