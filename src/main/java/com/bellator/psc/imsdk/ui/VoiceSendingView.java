/*
 * Builds a fixed overlay in code: a rounded, translucent dark panel with an icon and a white
 * caption stacked vertically and centred. It has no state or methods beyond construction, so the
 * host shows and hides it through normal view visibility.
 */
package com.bellator.psc.imsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 语音输入时浮在页面中间的提示框：“正在聆听…”，半透明黑底白字。页面按需要显示或隐藏它。
 */
public class VoiceSendingView extends LinearLayout {

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        // 20 dp of padding on every side, scaled by the screen density.
        setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // An ARGB value: alpha 0x99 over black gives the translucent backdrop.
        bg.setColor(0x99000000);
        bg.setCornerRadius(8 * density);
        setBackground(bg);

        TextView icon = new TextView(context);
        // The icon is a character drawn as 40 sp text, so no image resource is needed.
        icon.setText("\uD83C\uDFA4");
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        icon.setGravity(Gravity.CENTER);
        addView(icon);

        TextView tip = new TextView(context);
        tip.setText("正在聆听…");
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tip.setGravity(Gravity.CENTER);
        addView(tip);
    }
}
