package com.bellator.psc.view.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 带分组头的网格Adapter：相邻且 getHeaderId 相同的格子属于同一组，每组上方显示一个整行的组头。
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

    /**
     * 第 position 个格子所在组的id，同组格子返回相同的值。
     */
    long getHeaderId(int position);

    /**
     * 第 position 个格子所在组的组头视图，convertView 为可重用的旧组头（可能为 null）。
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);
}
