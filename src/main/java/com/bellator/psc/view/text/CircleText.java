/*
 * Draws a text view over a filled circle, for a badge such as a notification count. onMeasure
 * makes the view square on its larger side, and draw paints the circle before the normal text.
 * setBackgroundColor recolours that circle through the shared paint instead of setting the view
 * background.
 */
package com.bellator.psc.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public class CircleText extends TextView {

    /**
     * Fill for the circle, set to gray by the first two constructors and replaced by
     * setBackgroundColor.
     */
    private Paint mBgPaint = new Paint();
    PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CircleText(Context context) {
        super(context);
        mBgPaint.setColor(Color.GRAY);
        mBgPaint.setAntiAlias(true);
    }

    public CircleText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(Color.GRAY);
        mBgPaint.setAntiAlias(true);
    }

    public CircleText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is squared on its larger side so the circle, whose radius uses the smaller
        // side, spans the whole view.
        int max = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(max, max);
    }

    @Override
    public void setBackgroundColor(int color) {
        mBgPaint.setColor(color);
    }

    public void setNotifiText(int count){
        // Counts above 99 collapse to "99+" to fit the badge; other values, including zero and
        // negatives, are shown as they are.
        if (count > 99 )
            setText("99+");
        else setText(count+"");
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.setDrawFilter(pfd);//抗锯齿
        // The circle is drawn before super.draw so the text lands on top. For a 41-pixel square,
        // integer division puts the centre at 20 and the radius at 20.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, Math.min(getWidth(), getHeight()) / 2, mBgPaint);
        super.draw(canvas);
    }
}
