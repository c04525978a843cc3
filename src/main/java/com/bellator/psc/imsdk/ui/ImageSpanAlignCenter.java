/*
 * Replaces ImageSpan's sizing and drawing so an inline bitmap is centred on the middle of the text
 * instead of sitting on the baseline. getSize widens the line's font metrics to fit the image, and
 * draw offsets the canvas from the baseline. Both use the same centre formula and must stay in
 * step.
 */
package com.bellator.psc.imsdk.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字竖直居中对齐的图片（表情）。
 */
public class ImageSpanAlignCenter extends ImageSpan {

    @SuppressWarnings("deprecation")
    public ImageSpanAlignCenter(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int imageHeight = rect.height();
            // 行高取文字和图片中较高的，图片中心与文字中心对齐
            int center = pfm.ascent + fontHeight / 2;
            // Example: ascent -28 and descent 8 give fontHeight 36 and center -10. A 48-pixel
            // image then gives ascent -34 and descent 14.
            fm.ascent = Math.min(pfm.ascent, center - imageHeight / 2);
            fm.descent = Math.max(pfm.descent, center + imageHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width is the drawable's right bound, which equals its width when its bounds start at
        // 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline. With the numbers above, transY = y - 28 + 18 - 24 = y - 34, which
        // puts the image top at the widened ascent.
        int transY = y + fm.ascent + (fm.descent - fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
