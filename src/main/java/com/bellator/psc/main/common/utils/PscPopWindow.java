/*
 * Builds and shows a PopupWindow from settings collected in PopupWindowBuilder. create() copies
 * the builder into a new instance and calls build(), which measures the content for any missing
 * size, creates the PopupWindow and installs a dismiss hook. getPopupWindow, showAtLocation and
 * dissmiss all rely on create() having run. Dimming changes the host Activity's window alpha:
 * showAtLocation lowers it when enabled, and the dismiss hook always restores 1.0 before calling
 * the caller's listener.
 */
package com.bellator.psc.main.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 的简单封装，用 PopupWindowBuilder 创建：
 * setView 内容、size 宽高（不设则按内容测量）、enableBackgroundDark 显示时把页面调暗到 setBgDarkAlpha。
 */
public class PscPopWindow {

    private final Context mContext;
    private final View mContentView;
    private int mWidth;
    private int mHeight;
    private boolean mBackgroundDark;
    /**
     * Default dimming alpha; the constructor overwrites it with the builder's value.
     */
    private float mBgDarkAlpha = 0.7f;
    private boolean mFocusable = true;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;

    /**
     * Copies every builder field. setView must have been called first, because build() measures
     * and wraps this view.
     */
    private PscPopWindow(PopupWindowBuilder builder) {
        mContext = builder.context;
        mContentView = builder.view;
        mWidth = builder.width;
        mHeight = builder.height;
        mBackgroundDark = builder.backgroundDark;
        mBgDarkAlpha = builder.bgDarkAlpha;
        mFocusable = builder.focusable;
        mOnDismissListener = builder.onDismissListener;
    }

    private PscPopWindow build() {
        // Zero means size() was not called for that side. MATCH_PARENT (-1) and WRAP_CONTENT (-2)
        // are nonzero and skip measuring. With size(0, 200), only the width is replaced by the
        // measured width.
        if (mWidth == 0 || mHeight == 0) {
            // Unset sizes follow the content's own size.
            mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            if (mWidth == 0) mWidth = mContentView.getMeasuredWidth();
            if (mHeight == 0) mHeight = mContentView.getMeasuredHeight();
        }
        // Passes the builder's focusable flag, which defaults to true.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, mFocusable);
        // A background is needed for outside touches and back to dismiss the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Together with the background set above, lets a touch outside the content dismiss the
        // window.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity whether or not dimming was enabled, then forwards to the
                // caller's listener if one was set.
                setWindowAlpha(1.0f);
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        return this;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    /** Width given to size(), or the measured content width (MATCH_PARENT stays -1). */
    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Dims before showing when enabled, then returns this so calls can be chained.
     */
    public PscPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mBackgroundDark) {
            setWindowAlpha(mBgDarkAlpha);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Does nothing when the window is absent or already hidden, so repeated calls dismiss it only
     * once.
     */
    public void dissmiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Only an Activity context has a window to change. With any other context the dim and the
     * restore both do nothing.
     */
    private void setWindowAlpha(float alpha) {
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private int width;
        private int height;
        private boolean backgroundDark;
        /**
         * Builder defaults: no dimming, alpha 0.7, focusable, and width and height 0, meaning
         * measure the content.
         */
        private float bgDarkAlpha = 0.7f;
        private boolean focusable = true;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        /** Pixels, or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT. */
        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /**
         * Each call makes a new PscPopWindow and PopupWindow from the builder's current values.
         */
        public PscPopWindow create() {
            return new PscPopWindow(this).build();
        }
    }
}
