/*
 * Clips the normal ImageView drawing to a circle on every onDraw, reusing one Path per view. The
 * canvas state is saved before the clip and restored after super.onDraw, so the clip does not
 * carry over into later drawing on the same canvas.
 */
package com.bellator.psc.imsdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把图片裁成以视图中心为圆心、短边为直径的圆。
 */
public class CircleImageView extends ImageView {

    private final Path mPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Skips drawing until layout gives a size. For example, 100x60 gives a circle at (50, 30)
        // with radius 30.
        if (w == 0 || h == 0) {
            return;
        }
        int save = canvas.save();
        mPath.reset();
        mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
