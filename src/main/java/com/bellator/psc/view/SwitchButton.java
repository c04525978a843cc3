/*
 * Draws a pill-shaped on/off switch and keeps its state as a Checkable. A click runs toggle, which
 * goes through setChecked. After construction that method is the only place the state changes, and
 * it redraws and notifies the listener only when the value differs.
 */
package com.bellator.psc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 开关按钮：点击切换开/关，状态变化时通知 {@link OnCheckedChangeListener}（代码里 setChecked 改变状态时也会通知）。
 * 开为绿色底、圆钮在右，关为灰色底、圆钮在左。
 */
public class SwitchButton extends View implements Checkable {

    private static final int COLOR_ON = Color.rgb(0x4c, 0xd9, 0x64);
    private static final int COLOR_OFF = Color.rgb(0xdd, 0xdd, 0xdd);

    private boolean mChecked;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable must be set for taps to reach performClick.
        setClickable(true);
        setFocusable(true);
        // android:checked in the layout sets the first state without calling any listener.
        if (attrs != null) {
            mChecked = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "checked", false);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        // Toggling before super means any OnClickListener already sees the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again is ignored, so the listener never hears a repeat.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50 by 30 dp plus padding, adjusted by the parent's measure spec.
        int w = resolveSize((int) (50 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float h = bottom - top;
        // Nothing is drawn when the padding leaves no room.
        if (right <= left || h <= 0) {
            return;
        }
        // A radius of half the height makes the ends of the track round.
        float radius = h / 2;
        mPaint.setColor(mChecked ? COLOR_ON : COLOR_OFF);
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (!isEnabled()) {
            // When the switch is disabled, a translucent white layer over the track dims it.
            mPaint.setColor(Color.argb(0x66, 0xff, 0xff, 0xff));
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        mPaint.setColor(Color.WHITE);
        float cx = mChecked ? right - radius : left + radius;
        // The knob is inset by one fifteenth of the height; at 30 px high the track radius is 15
        // and the knob radius 13, centred 15 px in from the active end.
        canvas.drawCircle(cx, top + radius, radius - h / 15, mPaint);
    }
}
