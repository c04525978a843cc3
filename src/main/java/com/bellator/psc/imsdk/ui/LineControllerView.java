/*
 * Builds a settings row entirely in code: a weighted name label, a grey single-line value and a
 * fixed arrow, laid out horizontally. The name is read once from the layout attributes during
 * construction, and only the value can change later. Default padding and background are applied
 * only when the layout did not set them.
 */
package com.bellator.psc.imsdk.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置页的一行：左边名称（布局里的 android:text），右边内容（setContent）和一个“>”箭头，整行可点击。
 */
public class LineControllerView extends LinearLayout {

    private final TextView mContent;

    public LineControllerView(Context context) {
        // Delegates with null attrs, so the name label stays empty.
        this(context, null);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        float density = getResources().getDisplayMetrics().density;
        // A 48 dp minimum height is converted with the screen density; for example, density 3
        // gives 144 px.
        setMinimumHeight((int) (48 * density));
        // The 15 dp horizontal padding is added only when the layout gave none on either side, so
        // XML padding takes precedence.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        }
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        CharSequence name = null;
        if (attrs != null) {
            // Reads only android:text from attrs; the TypedArray is recycled right after use.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            name = a.getText(0);
            a.recycle();
        }
        TextView nameView = new TextView(context);
        nameView.setText(name);
        nameView.setTextColor(Color.BLACK);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 lets the name take all the space left after the value and arrow,
        // which pushes them to the right edge.
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mContent = new TextView(context);
        mContent.setTextColor(Color.GRAY);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContent.setSingleLine(true);
        addView(mContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView arrow = new TextView(context);
        arrow.setText(">");
        arrow.setTextColor(Color.LTGRAY);
        arrow.setPadding((int) (8 * density), 0, 0, 0);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(String content) {
        mContent.setText(content);
    }
}
