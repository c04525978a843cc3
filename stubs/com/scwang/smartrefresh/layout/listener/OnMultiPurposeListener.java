// Stand-in for SmartRefreshLayout 1.0.x com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener,
// which no registry here serves. What a SmartRefreshLayout reports while its header moves.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface OnMultiPurposeListener {
    /** The finger drags the header; percent = offset / headerHeight (above 1 when over-pulled). */
    void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);

    /** The header moves by itself (after release, or closing after a refresh). */
    void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);

    /** Released far enough: a refresh starts. Called once per refresh. */
    void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight);
}
