/*
 * Shows a drawable fitted and centred, with user zoom and pan layered on top. mOuterMatrix holds
 * only the gesture part. applyMatrix combines a fresh fit-centre matrix with it and pulls the
 * result back so that no gap shows at an edge that is wider than the view, while smaller sides
 * stay centred. It then writes that correction into mOuterMatrix as well. Touches go to the scale
 * detector first, and to the gesture detector only when no pinch is running.
 */
package com.bellator.psc.view.pinchImageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：图片先完整居中显示，双指缩放（1到4倍），放大后单指拖动，双击在原始大小和2倍间切换，
 * 单击触发 OnClickListener。reset() 回到初始状态。
 */
public class PinchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    /** 用户手势叠加在“完整居中显示”之上的变换 */
    private final Matrix mOuterMatrix = new Matrix();
    /**
     * Scratch matrix, rebuilt on each applyMatrix call.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = detector.getScaleFactor();
                // The total zoom is clamped to between 1 and 4, and the step is the ratio needed
                // to reach it; at 3.5 with a factor of 1.5 the target is 4, so the step is 4 /
                // 3.5.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                mOuterMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fit size there is nothing to pan.
                if (currentScale() > 1f) {
                    mOuterMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 goes back to fit size; otherwise the image doubles around the
                // tap point.
                if (currentScale() > 1f) {
                    mOuterMatrix.reset();
                } else {
                    mOuterMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap waits until a double tap is ruled out before it reports a click.
                performClick();
                return true;
            }
        });
    }

    /** 回到初始状态：去掉缩放和移动，图片清空 */
    public void reset() {
        mOuterMatrix.reset();
        setImageDrawable(null);
        setBackgroundResource(0);
        applyMatrix();
    }

    private float currentScale() {
        float[] values = new float[9];
        mOuterMatrix.getValues(values);
        // The outer matrix only ever gets uniform scales and translations, so its x scale is the
        // current zoom.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mOuterMatrix == null) {
            // ImageView's own constructor sets android:src before this class's fields exist
            return;
        }
        // Each new drawable starts at fit size.
        mOuterMatrix.reset();
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so it is rebuilt here.
        applyMatrix();
    }

    /** 完整居中显示的变换再叠加手势变换，并把图片限制在不露出多余空白的范围里 */
    private void applyMatrix() {
        Drawable d = getDrawable();
        int w = getWidth();
        int h = getHeight();
        // Without a sized drawable and view, only the gesture matrix is applied.
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            setImageMatrix(mOuterMatrix);
            return;
        }
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.setRectToRect(mRect, new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        mDrawMatrix.postConcat(mOuterMatrix);
        mDrawMatrix.mapRect(mRect);
        float dx = 0;
        float dy = 0;
        // In a view 1000 wide, an image mapped to left -1100 and right 900 is wider than the view,
        // and its right edge falls 100 short, so dx is 100.
        if (mRect.width() <= w) {
            dx = (w - mRect.width()) / 2 - mRect.left;
        } else if (mRect.left > 0) {
            dx = -mRect.left;
        } else if (mRect.right < w) {
            dx = w - mRect.right;
        }
        if (mRect.height() <= h) {
            dy = (h - mRect.height()) / 2 - mRect.top;
        } else if (mRect.top > 0) {
            dy = -mRect.top;
        } else if (mRect.bottom < h) {
            dy = h - mRect.bottom;
        }
        // The correction is stored in mOuterMatrix so later gestures start from the clamped
        // position.
        mOuterMatrix.postTranslate(dx, dy);
        mDrawMatrix.postTranslate(dx, dy);
        setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // 放大时不让外层ViewPager抢走拖动
        if (getParent() != null) {
            // A parent may take over the touch only when the image is not zoomed and just one
            // finger is down.
            getParent().requestDisallowInterceptTouchEvent(currentScale() > 1f || event.getPointerCount() > 1);
        }
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (currentScale() <= 1f || getDrawable() == null) {
            return false;
        }
        mRect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        getImageMatrix().mapRect(mRect);
        // Only an edge more than half a pixel outside the view counts as room to scroll in that
        // direction, so a zoomed image hands the swipe to a parent once an edge is reached.
        return direction > 0 ? mRect.right > getWidth() + 0.5f : mRect.left < -0.5f;
    }
}
