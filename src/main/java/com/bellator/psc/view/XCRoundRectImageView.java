/*
 * Clips an ImageView's drawing to a rounded rectangle whose corner radius, in pixels, is set by
 * setRoundPx and kept in mRoundPx.
 */
package com.bellator.psc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角矩形图片：按 setRoundPx 设置的圆角半径（像素）裁剪图片，0 为直角。
 */
public class XCRoundRectImageView extends ImageView {

    private int mRoundPx;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public XCRoundRectImageView(Context context) {
        super(context);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRoundPx(int roundPx) {
        mRoundPx = roundPx;
        invalidate();
    }

    public int getRoundPx() {
        return mRoundPx;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero or negative radius draws the image without clipping.
        if (mRoundPx <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The canvas state is saved before clipping and restored afterwards, so the clip affects
        // only the image drawing.
        int save = canvas.save();
        mPath.reset();
        // The clip covers the whole view, padding included.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRoundPx, mRoundPx, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
