// Stand-in for SmartRefreshLayout 1.0.x com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener,
// which no registry here serves. An OnMultiPurposeListener that does nothing; the app overrides
// what it needs.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener implements OnMultiPurposeListener {
    @Override
    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
    }
}
