/*
 * Frame layout that spawns one floating heart per addFavor() call. Each heart is a new TextView
 * added at the bottom centre and animated on its own. An AnimatorSet moves it up and sideways,
 * fades and enlarges it, then removes the view when it ends, so rapid taps stack concurrent hearts
 * that each remove themselves.
 */
package com.bellator.psc.main.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * 点赞飘心：每次 addFavor() 从底部中间冒出一颗心，边向上飘边左右摆动、渐隐，然后移除。
 */
public class LikeStar extends FrameLayout {

    /**
     * Heart colours; one is picked at random for each heart.
     */
    private static final int[] COLORS = {Color.rgb(0xff, 0x4d, 0x4d), Color.rgb(0xff, 0x9f, 0x2e),
            Color.rgb(0xff, 0x6f, 0xb5), Color.rgb(0x7c, 0x6c, 0xff)};
    private final Random mRandom = new Random();

    public LikeStar(Context context) {
        super(context);
    }

    public LikeStar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        heart.setTextColor(COLORS[mRandom.nextInt(COLORS.length)]);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(heart, lp);

        // Before the first layout getHeight() is 0, so a fixed 300-pixel rise is used. A
        // 500-pixel-tall view gives a rise of 400.
        float rise = getHeight() > 0 ? getHeight() * 0.8f : 300f;
        // Random sideways drift within ±30% of the width, for example between -120 and 120 on a
        // 400-pixel view. It is 0 before layout, when the width is 0.
        float sway = (mRandom.nextFloat() - 0.5f) * getWidth() * 0.6f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0, -rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0, sway),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(heart, "scaleX", 0.6f, 1.2f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.6f, 1.2f));
        set.setDuration(1500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the heart so views do not pile up. onAnimationEnd also runs if the set
                // is cancelled.
                removeView(heart);
            }
        });
        set.start();
    }
}
