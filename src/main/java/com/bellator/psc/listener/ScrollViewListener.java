/*
 * Receives an ObservableScrollView's new and old x and y scroll offsets.
 */
package com.bellator.psc.listener;

import com.bellator.psc.view.ObservableScrollView;

/**
 * scrollView滑动监听器
 */

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
