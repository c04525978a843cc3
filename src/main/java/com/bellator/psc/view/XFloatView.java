/*
 * Base for an overlay window that an app draws over other apps through the WindowManager, with
 * dragging, tap detection and optional snapping to a screen edge. The constructor fixes the setup
 * order: it builds the layout params, inflates and measures the subclass layout, picks a start
 * position, and only then calls the subclass hooks. show() and dismiss() add and remove the root
 * view and track this in mIsShow. During a drag, onTouch records the touch points in a shared
 * Location and moves the window through updateViewPosition, unless a move listener takes over.
 * clear() releases the window, the bitmap and the references.
 */
package com.bellator.psc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bellator.psc.util.XFloatUtil;

/**
 * 悬浮窗基类，具体悬浮窗需继承 {@link XFloatView}
 */
public abstract class XFloatView implements View.OnTouchListener {
    /**
     * When set, this listener receives every ACTION_MOVE and the window is not moved by this
     * class, so the listener must position it, for example through updateViewPosition.
     */
    private OnFloatViewMoveListener mOnFloatViewMoveListener;
    private OnFloatViewDismissListener mOnFloatViewDismissListener;
    private View.OnClickListener mOnClickListener;
    private WindowManager mWindowManager;
    /**
     * The same params object is reused for every addView and updateViewLayout call, so changing
     * its fields changes where the window goes next.
     */
    private WindowManager.LayoutParams mWmParams;
    /**
     * 悬浮窗根布局
     */
    private View mFloatRootView;

    /**
     * Shared touch state for one drag gesture; created in initFloatViewPosition(int, int), so it
     * is null before that and after clear().
     */
    private Location mLocation;

    protected Context mContext;

    private boolean mIsShow;

    /**
     * 吸附时随方向旋转的图片
     */
    private ImageView mRotateView;

    private Bitmap mBitmap;

    /**
     * Subtracted from raw Y values during drags, taps and snapping, and from the default start Y,
     * so all stored Y positions use the same offset.
     */
    private int mStatusBarHeight;

    public interface OnFloatViewMoveListener {
        void onMove(Location location);
    }

    public interface OnFloatViewDismissListener {
        void onDismiss();
    }

    /**
     * The order matters: the root must be inflated and measured before the start position uses its
     * height, and initFloatView can use findViewById only after that. These abstract hooks run
     * before any subclass field initializers, so subclass fields are still at their defaults
     * inside them.
     */
    public XFloatView(Context context) {
        init(context);
        initFloatRootView(getLayoutId());
        initFloatViewPosition();
        initFloatView();
        initListener();
    }

    private void init(Context context) {
        mContext = context;
        initFloatViewLayoutParams();
        // Runs after getFloatViewLayoutParams, so any x, y, width or height that a subclass
        // override sets there is replaced by 0, 0 and WRAP_CONTENT.
        setWindowManagerParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initFloatViewLayoutParams() {
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mWmParams = getFloatViewLayoutParams();
        mStatusBarHeight = XFloatUtil.getStatusBarHeight();
    }

    /**
     * @return 悬浮窗的布局参数，用于 {@link WindowManager#addView(View, ViewGroup.LayoutParams)}
     */
    protected WindowManager.LayoutParams getFloatViewLayoutParams() {
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay type from API 26 on; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        wmParams.alpha = 1.0f;
        // NOT_FOCUSABLE keeps key input on the window behind, and NOT_TOUCH_MODAL lets touches
        // outside the overlay reach other windows.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // With LEFT and TOP gravity, x and y are pixel offsets of the window's top-left corner
        // from the top-left of the screen.
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.x = 0;
        wmParams.y = 0;
        return wmParams;
    }

    /**
     * Only changes the params; a window that is already shown does not move until
     * updateViewPosition or the next show.
     */
    public void setWindowManagerParams(int x, int y, int width, int height) {
        mWmParams.x = x;
        mWmParams.y = y;
        mWmParams.width = width;
        mWmParams.height = height;
    }

    /**
     * @param layoutId 布局id
     * @return 悬浮窗根布局
     */
    private View initFloatRootView(int layoutId) {
        // Inflating with a null parent ignores the root's layout_ attributes; the window size
        // comes from mWmParams instead.
        mFloatRootView = LayoutInflater.from(mContext).inflate(layoutId, null);
        // 预先测量，便于计算初始位置
        mFloatRootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Without this listener, onTouch never runs, so dragging, snapping and the click listener
        // set through setOnFloatViewClickListener all stay inactive.
        if (canMoveOrTouch()) {
            mFloatRootView.setOnTouchListener(this);
        }
        return mFloatRootView;
    }

    public void initFloatViewPosition() {
        // The default start is x equal to the screen width, with the view centered vertically. For
        // example, with a screen height of 1920, a measured height of 200 and a status bar of 60,
        // y is (1920 - 200) / 2 - 60 = 800.
        initFloatViewPosition(XFloatUtil.getScreenWidth(getContext()), (XFloatUtil.getScreenHeight(getContext()) - mFloatRootView.getMeasuredHeight()) / 2 - mStatusBarHeight);
    }

    public void initFloatViewPosition(int x, int y) {
        mWmParams.x = x;
        mWmParams.y = y;
        // Calling this again replaces the Location, so any drag in progress loses its recorded
        // down point.
        mLocation = new Location();
    }

    public void updateViewPosition(int x, int y) {
        mWmParams.x = x;
        mWmParams.y = y;
        // updateViewLayout needs a root view that is currently added, so call this only between
        // show() and dismiss().
        mWindowManager.updateViewLayout(mFloatRootView, mWmParams);
    }

    public void show() {
        // The mIsShow guard keeps a second show() from adding the same view twice.
        if (mFloatRootView != null && mWmParams != null && !mIsShow) {
            mWindowManager.addView(mFloatRootView, mWmParams);
            mIsShow = true;
        }
    }

    public void dismiss() {
        // The dismiss listener fires only when a shown window is actually removed, not on repeated
        // calls.
        if (mFloatRootView != null && mIsShow) {
            mWindowManager.removeView(mFloatRootView);
            mIsShow = false;
            if (mOnFloatViewDismissListener != null) {
                mOnFloatViewDismissListener.onDismiss();
            }
        }
    }

    public void clear() {
        // After this, show() does nothing because the root is null, so the instance cannot be
        // shown again. The bitmap is recycled only when a rotate view was set.
        dismiss();
        if (mRotateView != null) {
            mRotateView = null;
            if (mBitmap != null) {
                mBitmap.recycle();
                mBitmap = null;
            }
        }
        if (mFloatRootView != null) {
            mFloatRootView = null;
            mWmParams = null;
            mWindowManager = null;
            mLocation = null;
        }
    }

    public boolean isShow() {
        return mIsShow;
    }

    /**
     * @param listener 点击监听
     * @return {@link XFloatView}
     */
    public XFloatView setOnFloatViewClickListener(View.OnClickListener listener) {
        // This is called from onTouch on ACTION_UP for a short tap, not through View click
        // handling, so it needs canMoveOrTouch() to return true.
        mOnClickListener = listener;
        return this;
    }

    /**
     * @param onFloatViewMoveListener {@link OnFloatViewMoveListener}
     * @return {@link XFloatView}
     */
    public XFloatView setOnFloatViewMoveListener(OnFloatViewMoveListener onFloatViewMoveListener) {
        mOnFloatViewMoveListener = onFloatViewMoveListener;
        return this;
    }

    /**
     * @param onFloatViewDismissListener {@link OnFloatViewDismissListener}
     * @return {@link XFloatView}
     */
    public XFloatView setOnFloatViewDismissListener(OnFloatViewDismissListener onFloatViewDismissListener) {
        mOnFloatViewDismissListener = onFloatViewDismissListener;
        return this;
    }

    /**
     * @param imageView  图片控件
     * @param drawableId 图片资源id
     */
    public void setRotateView(ImageView imageView, int drawableId) {
        mRotateView = imageView;
        // The decoded bitmap is kept as the unrotated source for updateRotateView and is recycled
        // in clear().
        mBitmap = XFloatUtil.drawable2Bitmap(mContext.getResources().getDrawable(drawableId));
        mRotateView.setImageBitmap(mBitmap);
    }

    /**
     * Always returns true, so every gesture that reaches this listener is consumed here. A gesture
     * counts as a tap when the finger ends within 10 px of its down point on both axes; otherwise
     * the view can snap to an edge.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getX and getY give the touch offset inside the view, which is kept through the
                // drag so the window does not jump under the finger.
                mLocation.setXInView(event.getX());
                mLocation.setYInView(event.getY());
                mLocation.setXDownInScreen(event.getRawX());
                mLocation.setYDownInScreen(event.getRawY() - mStatusBarHeight);
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, with a raw touch at (500, 860), a status bar of 60 and a down
                // offset of (40, 30), the window moves to x = 500 - 40 = 460 and y = 800 - 30 =
                // 770.
                mLocation.setXInScreen(event.getRawX());
                mLocation.setYInScreen(event.getRawY() - mStatusBarHeight);
                if (mOnFloatViewMoveListener != null) {
                    mOnFloatViewMoveListener.onMove(mLocation);
                } else {
                    int xInScreen = (int) (mLocation.getXInScreen() - mLocation.getXInView());
                    int yInScreen = (int) (mLocation.getYInScreen() - mLocation.getYInView());
                    updateViewPosition(xInScreen, yInScreen);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Both down and up Y have the status bar subtracted, so that offset cancels out in
                // deltaY.
                float deltaX = mLocation.getXDownInScreen() - event.getRawX();
                float deltaY = mLocation.getYDownInScreen() - (event.getRawY() - mStatusBarHeight);
                // 移动距离小于10视为点击
                if (Math.abs(deltaX) < 10 && Math.abs(deltaY) < 10) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                } else if (isAdsorbView()) {
                    updateGravity(event);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * @param event 触摸事件
     * @return {@link PositionType}
     */
    private PositionType getPositionType(MotionEvent event) {
        // Uses raw coordinates without the status-bar offset. Top and bottom are checked first, so
        // corners snap vertically. For example, on 1080x1920 topHeight is 384: rawY 300 gives TOP,
        // rawY 1600 (above 1536) gives BOTTOM, and rawY 900 with rawX 700 (above 540) gives RIGHT.
        PositionType positionType;
        int height = XFloatUtil.getScreenHeight(getContext());
        int width = XFloatUtil.getScreenWidth(getContext());
        int topHeight = height / 5;
        int halfWidth = width / 2;
        if (event.getRawY() < topHeight) {
            positionType = PositionType.TOP;
        } else if (event.getRawY() > topHeight * 4) {
            positionType = PositionType.BOTTOM;
        } else if (event.getRawX() > halfWidth) {
            positionType = PositionType.RIGHT;
        } else {
            positionType = PositionType.LEFT;
        }
        return positionType;
    }

    private void updateGravity(MotionEvent event) {
        // Each edge keeps the coordinate along the edge where the finger placed the window and
        // pins the other coordinate to 0 or to the screen size, then turns the rotate image to
        // match.
        switch (getPositionType(event)) {
            case TOP:
                updateRotateView(-90);
                updateViewPosition((int) (event.getRawX() - event.getX()), 0);
                break;
            case BOTTOM:
                updateRotateView(90);
                updateViewPosition((int) (event.getRawX() - event.getX()), XFloatUtil.getScreenHeight(getContext()));
                break;
            case RIGHT:
                updateRotateView(0);
                // Only the side snaps subtract the status bar, matching the Y used while dragging.
                updateViewPosition(XFloatUtil.getScreenWidth(getContext()), (int) (event.getRawY() - event.getY()) - mStatusBarHeight);
                break;
            case LEFT:
                updateRotateView(180);
                updateViewPosition(0, (int) (event.getRawY() - event.getY()) - mStatusBarHeight);
                break;
            default:
                break;
        }
    }

    private void updateRotateView(int rotate) {
        // Does nothing unless setRotateView was called. Rotation 0 shows the stored source bitmap
        // again; any other angle shows a new rotated copy from XFloatUtil.rotate.
        if (mRotateView != null) {
            if (rotate == 0) {
                mRotateView.setImageBitmap(mBitmap);
            } else {
                mRotateView.setImageBitmap(XFloatUtil.rotate(mBitmap, rotate));
            }
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 在悬浮窗根布局中查找控件，参见 {@link View#findViewById(int)}
     *
     * @param id 控件id
     * @return 找到的控件，根布局为空时返回 null
     */
    public <T extends View> T findViewById(int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller
        // assigns the result.
        return mFloatRootView != null ? (T) mFloatRootView.findViewById(id) : null;
    }

    public View getFloatRootView() {
        return mFloatRootView;
    }

    public WindowManager.LayoutParams getWmParams() {
        return mWmParams;
    }

    public void setWmParams(WindowManager.LayoutParams wmParams) {
        // The replacement is used by the next show or updateViewPosition.
        mWmParams = wmParams;
    }

    public WindowManager getWindowManager() {
        return mWindowManager;
    }

    public int getStatusBarHeight() {
        return mStatusBarHeight;
    }

    /**
     * The screen edge that a released drag snaps to, picked by getPositionType.
     */
    public enum PositionType {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }

    /**
     * An inner class, so each instance belongs to its XFloatView. InView holds the touch offset
     * inside the view at ACTION_DOWN, DownInScreen the down point, and InScreen the latest move
     * point; all Y values have the status bar subtracted.
     */
    public final class Location {
        private float mXInScreen;
        private float mYInScreen;
        private float mXDownInScreen;
        private float mYDownInScreen;
        private float mXInView;
        private float mYInView;

        public float getXInScreen() {
            return mXInScreen;
        }

        public void setXInScreen(float XInScreen) {
            mXInScreen = XInScreen;
        }

        public float getYInScreen() {
            return mYInScreen;
        }

        public void setYInScreen(float YInScreen) {
            mYInScreen = YInScreen;
        }

        public float getXDownInScreen() {
            return mXDownInScreen;
        }

        public void setXDownInScreen(float XDownInScreen) {
            mXDownInScreen = XDownInScreen;
        }

        public float getYDownInScreen() {
            return mYDownInScreen;
        }

        public void setYDownInScreen(float YDownInScreen) {
            mYDownInScreen = YDownInScreen;
        }

        public float getXInView() {
            return mXInView;
        }

        public void setXInView(float XInView) {
            mXInView = XInView;
        }

        public float getYInView() {
            return mYInView;
        }

        public void setYInView(float YInView) {
            mYInView = YInView;
        }
    }

    public void showRootView(boolean isVisible) {
        // Works only while the window is shown; GONE hides the content but keeps the window added.
        if (mFloatRootView != null && mIsShow) {
            mFloatRootView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 初始化控件，可使用 {@link XFloatView#findViewById(int)}
     */
    protected abstract void initFloatView();

    /**
     * Runs last in the constructor, after initFloatView, so views found there can get their
     * listeners here.
     */
    protected abstract void initListener();

    /**
     * @return 是否可移动或点击
     */
    protected abstract boolean canMoveOrTouch();

    /**
     * @return 松手后是否吸附到屏幕边缘
     */
    protected abstract boolean isAdsorbView();

    /**
     * @return 布局Id
     */
    protected abstract int getLayoutId();
}
