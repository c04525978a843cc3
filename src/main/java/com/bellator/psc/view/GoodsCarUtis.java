/*
 * Animates a copy of a goods image along a curved path from the goods view to the cart icon inside
 * a shared RelativeLayout, shrinking the copy on the way and removing it at the end. The window
 * positions of both views are turned into coordinates inside the container, and a quadratic curve
 * is built between their centres. A ValueAnimator then walks the length of the curve with
 * PathMeasure to place the copy on each frame.
 */
package com.bellator.psc.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 加入购物车动画：复制商品图片，从商品位置沿抛物线飞到购物车图标处，然后移除。
 */
public class GoodsCarUtis {

    private static final long DURATION = 600L;

    /**
     * @param container 动画所在的根布局（覆盖商品与购物车）
     * @param goodsImage 商品图片
     * @param carImage 购物车图标
     */
    public void addCart(Context context, final RelativeLayout container, ImageView goodsImage, ImageView carImage) {
        // If any argument is missing, the call does nothing.
        if (context == null || container == null || goodsImage == null || carImage == null) {
            return;
        }
        final ImageView flying = new ImageView(context);
        flying.setImageDrawable(goodsImage.getDrawable());
        // 飞行图片取商品图较短边的一半，商品图还没排版时用40dp
        int size = Math.min(goodsImage.getWidth(), goodsImage.getHeight()) / 2;
        if (size <= 0) {
            size = (int) (40 * context.getResources().getDisplayMetrics().density);
        }
        // The copy is added without layout rules, so it sits at the container's top-left and its
        // translation works as its position inside the container.
        container.addView(flying, new RelativeLayout.LayoutParams(size, size));

        int[] parentLoc = new int[2];
        container.getLocationInWindow(parentLoc);
        int[] startLoc = new int[2];
        goodsImage.getLocationInWindow(startLoc);
        int[] endLoc = new int[2];
        carImage.getLocationInWindow(endLoc);

        // Window location minus container location gives container coordinates; adding half the
        // view size and subtracting half the copy size centres the copy on the view.
        float startX = startLoc[0] - parentLoc[0] + goodsImage.getWidth() / 2f - size / 2f;
        float startY = startLoc[1] - parentLoc[1] + goodsImage.getHeight() / 2f - size / 2f;
        float endX = endLoc[0] - parentLoc[0] + carImage.getWidth() / 2f - size / 2f;
        float endY = endLoc[1] - parentLoc[1] + carImage.getHeight() / 2f - size / 2f;

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits midway across and one copy size above the higher end, which gives
        // an upward arc; for a start at (100, 800), an end at (600, 100) and size 50 it is (350,
        // 50).
        path.quadTo((startX + endX) / 2, Math.min(startY, endY) - size, endX, endY);
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        final float[] pos = new float[2];
        flying.setTranslationX(startX);
        flying.setTranslationY(startY);

        // Animating over the path length instead of 0 to 1 lets getPosTan take the animated value
        // directly as a distance.
        ValueAnimator animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pathMeasure.getPosTan((Float) animation.getAnimatedValue(), pos, null);
                flying.setTranslationX(pos[0]);
                flying.setTranslationY(pos[1]);
                // The scale falls in a straight line from 1 at the start to 0.5 at the end.
                float scale = 1f - 0.5f * animation.getAnimatedFraction();
                flying.setScaleX(scale);
                flying.setScaleY(scale);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.removeView(flying);
            }
        });
        animator.start();
    }
}
