/*
 * Renders a circular group avatar bitmap from one to four entries, each either a Bitmap or a
 * String. getAvatar records the target size in static fields, clips the canvas to a circle and
 * picks a layout by list size: whole, left and right halves, left half plus right quarters, or
 * four quarters. Each entry goes to drawBitmap or drawText with a position code. Both helpers read
 * the static size, so getAvatar must set it before any drawing. Regions are separated by a gap of
 * marginWhiteWidth pixels that stays transparent.
 */
package com.bellator.psc.imsdk.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;

import java.util.List;

/**
 * Function:根据传入的列表生成图片
 */

public class AvatarUtils {

    /**
     * Target size from the latest getAvatar call; the draw helpers compute every region from these
     * two fields.
     */
    private static int mWidth;
    private static int mHeight;
    /**
     * Gap in pixels between regions; each region edge backs off by half of it, so with width 100
     * the left part ends at 49 and the right part starts at 51.
     */
    private static final int marginWhiteWidth = 2;
    /**
     * Position codes passed to drawBitmap and drawText; any other value makes drawBitmap draw
     * nothing.
     */
    private static final int WHOLE = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int LEFT_TOP = 3;
    private static final int LEFT_BOTTOM = 4;
    private static final int RIGHT_TOP = 5;
    private static final int RIGHT_BOTTOM = 6;


    /**
     * @param datasObjs
     * @param width
     * @param height
     * @return bitmap
     * 生成头像的函数
     */
    public static Bitmap getAvatar(List<Object> datasObjs, int width, int height) {
        mWidth = width;
        mHeight = height;

        // ARGB_8888 keeps an alpha channel, so the gap and everything outside the circle stay
        // transparent.
        Bitmap returnV = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnV);
        // Turns on anti-aliasing and bitmap filtering for everything later drawn on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        //限制画布为圆形
        Path circlePath = new Path();
        // The radius is half the width, so for a non-square size the circle follows the width;
        // integer division drops half a pixel for odd sizes.
        circlePath.addCircle(width / 2, height / 2, width / 2, Path.Direction.CCW);
        canvas.clipPath(circlePath);

        // Sizes other than 1 to 4, including an empty list, match no case and return a blank
        // transparent circle; an entry that is neither Bitmap nor String leaves its region empty.
        switch (datasObjs.size()) {
            case 1:
                if (datasObjs.get(0) instanceof Bitmap) {
                    //画图源bitmap
                    drawBitmap(canvas, (Bitmap) datasObjs.get(0), WHOLE);
                } else if (datasObjs.get(0) instanceof String) {
                    drawText(canvas, (String) datasObjs.get(0), "#4e7ad1", WHOLE);

                }
                break;
            // Two entries split the circle into a left and a right half.
            case 2:
                if (datasObjs.get(0) instanceof Bitmap) {
                    //画图源bitmap
                    drawBitmap(canvas, (Bitmap) datasObjs.get(0), LEFT);
                } else if (datasObjs.get(0) instanceof String) {
                    drawText(canvas, (String) datasObjs.get(0), "#18C195", LEFT);

                }
                if (datasObjs.get(1) instanceof Bitmap) {
                    //画图源bitmap
                    drawBitmap(canvas, (Bitmap) datasObjs.get(1), RIGHT);
                } else if (datasObjs.get(1) instanceof String) {
                    drawText(canvas, (String) datasObjs.get(1), "#C2C2C2", RIGHT);

                }
                break;
            // Three entries: the first takes the left half, the second the right-top quarter, the
            // third the right-bottom quarter.
            case 3:
                if (datasObjs.get(0) instanceof Bitmap) {
                    //画图源bitmap
                    drawBitmap(canvas, (Bitmap) datasObjs.get(0), LEFT);
                } else if (datasObjs.get(0) instanceof String) {
                    drawText(canvas, (String) datasObjs.get(0), "#18C195", LEFT);

                }
                if (datasObjs.get(1) instanceof Bitmap) {
                    //画图源bitmap
                    drawBitmap(canvas, (Bitmap) datasObjs.get(1), RIGHT_TOP);
                } else if (datasObjs.get(1) instanceof String) {
                    drawText(canvas, (String) datasObjs.get(1), "#C2C2C2", RIGHT_TOP);

                }
                if (datasObjs.get(2) instanceof Bitmap) {
                    //画图源bitmap
                    drawBitmap(canvas, (Bitmap) datasObjs.get(2), RIGHT_BOTTOM);
                } else if (datasObjs.get(2) instanceof String) {
                    drawText(canvas, (String) datasObjs.get(2), "#F5A623", RIGHT_BOTTOM);

                }
                break;
            // Four entries fill the quadrants in the order left-top, left-bottom, right-top,
            // right-bottom.
            case 4:
                if (datasObjs.get(0) instanceof Bitmap) {
                    //画图源bitmap
                    drawBitmap(canvas, (Bitmap) datasObjs.get(0), LEFT_TOP);
                } else if (datasObjs.get(0) instanceof String) {
                    drawText(canvas, (String) datasObjs.get(0), "#F5A623", LEFT_TOP);

                }
                if (datasObjs.get(1) instanceof Bitmap) {
                    //画图源bitmap
                    drawBitmap(canvas, (Bitmap) datasObjs.get(1), LEFT_BOTTOM);
                } else if (datasObjs.get(1) instanceof String) {
                    drawText(canvas, (String) datasObjs.get(1), "#18C195", LEFT_BOTTOM);

                }
                if (datasObjs.get(2) instanceof Bitmap) {
                    //画图源bitmap
                    drawBitmap(canvas, (Bitmap) datasObjs.get(2), RIGHT_TOP);
                } else if (datasObjs.get(2) instanceof String) {
                    drawText(canvas, (String) datasObjs.get(2), "#C2C2C2", RIGHT_TOP);

                }
                if (datasObjs.get(3) instanceof Bitmap) {
                    //画图源bitmap
                    drawBitmap(canvas, (Bitmap) datasObjs.get(3), RIGHT_BOTTOM);
                } else if (datasObjs.get(3) instanceof String) {
                    drawText(canvas, (String) datasObjs.get(3), "#F5A623", RIGHT_BOTTOM);

                }
                break;
        }

        return returnV;
    }

    /**
     * 按显示位置把图片缩放后画到画布上
     *
     * @param canvas
     * @param source
     * @param showType
     */

    private static void drawBitmap(Canvas canvas, Bitmap source, int showType) {

        // Every case first scales the source to a fixed size, ignoring its aspect ratio, and draws
        // with no paint.
        switch (showType) {

            case WHOLE:
                //缩放
                source = Bitmap.createScaledBitmap(source, mWidth, mHeight, false);
                canvas.drawBitmap(source, 0, 0, null);
                break;
            case LEFT:
                //缩放
                source = Bitmap.createScaledBitmap(source, mWidth, mHeight, false);
                // Halves are cut from the middle of the full-size scaled image, not squeezed: with
                // width 100 the crop starts at 100/2/2+1 = 26 and is 100/2-1 = 49 wide, so columns
                // 26 to 74 are kept.
                source = Bitmap.createBitmap(source, mWidth / 2 / 2 + marginWhiteWidth / 2, 0, mWidth / 2 - marginWhiteWidth / 2, mHeight);
                canvas.drawBitmap(source, 0, 0, null);
                break;
            case RIGHT:
                //缩放
                source = Bitmap.createScaledBitmap(source, mWidth, mHeight, false);
                source = Bitmap.createBitmap(source, mWidth / 2 / 2 + marginWhiteWidth / 2, 0, mWidth / 2 - marginWhiteWidth / 2, mHeight);
                // Same centre crop as LEFT, drawn from x = mWidth/2 + 1, which is 51 for width
                // 100, so columns 49 and 50 stay empty as the gap.
                canvas.drawBitmap(source, mWidth / 2 + marginWhiteWidth / 2, 0, null);
                break;
            case LEFT_TOP:
                // Quarters are scaled down whole instead of cropped; with 100 by 100 each becomes
                // 49 by 49.
                source = Bitmap.createScaledBitmap(source, mWidth / 2 - marginWhiteWidth / 2, mHeight / 2 - marginWhiteWidth / 2, false);
                canvas.drawBitmap(source, 0, 0, null);
                break;
            case LEFT_BOTTOM:
                source = Bitmap.createScaledBitmap(source, mWidth / 2 - marginWhiteWidth / 2, mHeight / 2 - marginWhiteWidth / 2, false);
                // Bottom quarters start at mHeight/2 + 1, for example y = 51 when the height is
                // 100.
                canvas.drawBitmap(source, 0, mHeight / 2 + marginWhiteWidth / 2, null);
                break;
            case RIGHT_TOP:
                source = Bitmap.createScaledBitmap(source, mWidth / 2 - marginWhiteWidth / 2, mHeight / 2 - marginWhiteWidth / 2, false);
                canvas.drawBitmap(source, mWidth / 2 + marginWhiteWidth / 2, 0, null);
                break;
            case RIGHT_BOTTOM:
                source = Bitmap.createScaledBitmap(source, mWidth / 2 - marginWhiteWidth / 2, mHeight / 2 - marginWhiteWidth / 2, false);
                canvas.drawBitmap(source, mWidth / 2 + marginWhiteWidth / 2, mHeight / 2 + marginWhiteWidth / 2, null);
                break;
            default:
                break;
        }


    }

    /**
     * Fills the region for showType with bgColor and writes content centred in it in white; a
     * colour string that Color.parseColor cannot read throws IllegalArgumentException.
     */
    private static void drawText(Canvas canvas, String content, String bgColor, int showType) {

        //确定画布背景框坐标
        float left = 0;
        float right = 0;
        float top = 0;
        float bottom = 0;
        // Every known position replaces this: half the width for WHOLE and a quarter for the rest,
        // for example 50 and 25 for width 100; only an unknown showType keeps the starting value.
        float textSize = 50;
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.parseColor(bgColor));
        switch (showType) {
            case WHOLE:
                left = 0;
                top = 0;
                right = mWidth;
                bottom = mHeight;
                textSize = mWidth / 2;
                break;
            case LEFT:
                left = 0;
                top = 0;
                // The rectangle edges match the regions used by drawBitmap, so text backgrounds
                // line up with image parts and leave the same gap.
                right = mWidth / 2 - marginWhiteWidth / 2;
                bottom = mHeight;
                textSize = mWidth / 4;
                break;
            case RIGHT:
                left = mWidth / 2 + marginWhiteWidth / 2;
                top = 0;
                right = mWidth;
                bottom = mHeight;
                textSize = mWidth / 4;
                break;
            case LEFT_TOP:
                left = 0;
                top = 0;
                right = mWidth / 2 - marginWhiteWidth / 2;
                bottom = mHeight / 2 - marginWhiteWidth / 2;
                textSize = mWidth / 4;
                break;
            case LEFT_BOTTOM:
                left = 0;
                top = mHeight / 2 + marginWhiteWidth / 2;
                right = mWidth / 2 - marginWhiteWidth / 2;
                bottom = mHeight;
                textSize = mWidth / 4;
                break;
            case RIGHT_TOP:
                left = mWidth / 2 + marginWhiteWidth / 2;
                top = 0;
                right = mWidth;
                bottom = mHeight / 2 - marginWhiteWidth / 2;
                textSize = mWidth / 4;
                break;
            case RIGHT_BOTTOM:
                left = mWidth / 2 + marginWhiteWidth / 2;
                top = mHeight / 2 + marginWhiteWidth / 2;
                right = mWidth;
                bottom = mHeight;
                textSize = mWidth / 4;
                break;
            default:
                break;
        }

        // For an unknown showType all edges stay 0, so this rectangle covers nothing.
        canvas.drawRect(left, top, right, bottom, bgPaint);
        //绘制名字

        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(textSize);
        mPaint.setStyle(Paint.Style.FILL);
        // Centre alignment makes the x passed to drawText the horizontal middle of the text.
        mPaint.setTextAlign(Paint.Align.CENTER);


        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float fontTop = fontMetrics.top;
        float fontBottom = fontMetrics.bottom;
        float offsetX;
        float offsetY;
        switch (showType) {
            case WHOLE:
                offsetX = mWidth / 2;
                offsetY = mHeight / 2;
                break;
            case LEFT:
                // Horizontal centre of the left column shifted by half the gap: 100/4 - 1 = 24 for
                // width 100, while the right column uses 100/4*3 + 1 = 76.
                offsetX = mWidth / 4 - marginWhiteWidth/2;
                offsetY = mHeight / 2;
                break;
            case RIGHT:
                offsetX = mWidth / 4 * 3 + marginWhiteWidth/2;
                offsetY = mHeight / 2;
                break;
            case LEFT_TOP:
                offsetX = mWidth / 4 - marginWhiteWidth/2;
                offsetY = mHeight / 4;
                break;
            case LEFT_BOTTOM:
                offsetX = mWidth / 4 - marginWhiteWidth/2;
                offsetY = mHeight / 4 * 3;
                break;
            case RIGHT_TOP:
                offsetX = mWidth / 4 * 3 + marginWhiteWidth/2;
                offsetY = mHeight / 4;
                break;
            case RIGHT_BOTTOM:
                offsetX = mWidth / 4 * 3 + marginWhiteWidth/2;
                offsetY = mHeight / 4 * 3;
                break;
            default:
                // 未知位置直接画在原点，不做基线修正
                canvas.drawText(content, 0, 0, mPaint);
                return;
        }

        // FontMetrics.top is negative and bottom is positive, so subtracting their mean moves the
        // baseline until the middle of the font box sits on offsetY; top -26 and bottom 7 give a
        // baseline 9.5 below offsetY.
        float baseLineY = offsetY - fontTop / 2 - fontBottom / 2;

        // Long content is drawn at its full width; only the circle clip limits it.
        canvas.drawText(content, offsetX, baseLineY, mPaint);


    }


}
