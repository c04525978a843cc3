/*
 * Draws a column of letters and maps touches to the letter under the finger. Measuring uses a line
 * height of 1.6 times the text size, but drawing and touch split the actual height evenly between
 * the letters, so both follow whatever height the layout gives. Touch down and move update mChoose
 * and call the listener only when the letter changes. Up or cancel clears the choice and reports
 * the last letter with isTouched false.
 */
package com.bellator.psc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：竖排显示字母，手指按下/滑过时高亮该字母并回调 {@link OnTouchLetterChangeListenner}，
 * 抬起时以 isTouched=false 再回调一次。
 */
public class SlideBar extends View {

    /** 选中字母的样式：NONE 只改字色，CIRCLE 另画一个圆底 */
    public enum STYLE {
        NONE, CIRCLE
    }

    public interface OnTouchLetterChangeListenner {
        void onTouchLetterChange(boolean isTouched, String letter);
    }

    private String[] mLetters;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTextColor = Color.GRAY;
    private int mChooseColor = Color.BLUE;
    private STYLE mChooseStyle = STYLE.NONE;
    /**
     * Index of the highlighted letter, or -1 for none.
     */
    private int mChoose = -1;
    private OnTouchLetterChangeListenner mListener;

    public SlideBar(Context context, String[] letters) {
        super(context);
        // A null array becomes an empty one, so the view measures to its padding and ignores
        // touches.
        mLetters = letters == null ? new String[0] : letters;
        setTextSize(12);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLetters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
        setTextSize(12);
    }

    public void setLetters(String[] letters) {
        mLetters = letters == null ? new String[0] : letters;
        requestLayout();
        invalidate();
    }

    /** 字号，单位sp */
    public void setTextSize(int sp) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        // Centre alignment is needed because onDraw passes the middle of the column as the x of
        // each letter.
        mPaint.setTextAlign(Paint.Align.CENTER);
        requestLayout();
        invalidate();
    }

    public void setChooseColor(int color) {
        mChooseColor = color;
        invalidate();
    }

    public void setChooseStyle(STYLE style) {
        mChooseStyle = style;
        invalidate();
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListenner listener) {
        mListener = listener;
    }

    private float lineHeight() {
        return mPaint.getTextSize() * 1.6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (String s : mLetters) {
            maxWidth = Math.max(maxWidth, mPaint.measureText(s));
        }
        // Width is the widest letter plus one line height of space; height is one line height per
        // letter.
        int w = (int) (maxWidth + lineHeight()) + getPaddingLeft() + getPaddingRight();
        int h = (int) (lineHeight() * mLetters.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float itemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no letters this returns 0, which onTouchEvent uses to decline the gesture.
        return mLetters.length == 0 ? 0 : (float) h / mLetters.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float item = itemHeight();
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mLetters.length; i++) {
            // Vertical centre of the slot for letter i.
            float cy = getPaddingTop() + item * i + item / 2;
            if (i == mChoose && mChooseStyle == STYLE.CIRCLE) {
                mPaint.setColor(mChooseColor);
                // The circle fills the slot height, and the letter on top of it is drawn in white.
                canvas.drawCircle(cx, cy, item / 2, mPaint);
                mPaint.setColor(Color.WHITE);
            } else {
                mPaint.setColor(i == mChoose ? mChooseColor : mTextColor);
            }
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the glyph is centred on cy.
            canvas.drawText(mLetters[i], cx, cy - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float item = itemHeight();
        if (item <= 0) {
            // Not consuming the down event leaves the gesture to other views when there is no slot
            // to hit.
            return false;
        }
        // With 27 letters over 270 pixels each slot is 10; y 135 gives index 13, y -5 truncates to
        // 0, and y 400 is clamped to 26.
        int index = (int) ((event.getY() - getPaddingTop()) / item);
        index = Math.max(0, Math.min(mLetters.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != mChoose) {
                    mChoose = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onTouchLetterChange(true, mLetters[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                if (mListener != null) {
                    // The reported letter is the one under the lifting finger, clamped like any
                    // other index.
                    mListener.onTouchLetterChange(false, mLetters[index]);
                }
                return true;
            default:
                return true;
        }
    }
}
