/*
 * Draws an avatar clipped to a circle. It shows either the image drawable, stretched to the view
 * through a bitmap shader, or, when there is no drawable, a blue disc with a short text centred in
 * white. setText and setImageDrawable switch between the two modes, and each clears the other's
 * content. onDraw replaces the ImageView drawing entirely and picks the mode by whether a drawable
 * is set.
 */
package com.bellator.psc.view.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AvatarImageView extends ImageView {

    private Paint mPaint = new Paint();
    private String mText;
    /**
     * Text height as a share of the circle's diameter; at 0.3, a 100-pixel view gives 30-pixel
     * text.
     */
    private float mTextRatio;

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setAntiAlias(true);
        mTextRatio = 0.3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        float radius = Math.min(x, y);

        if (getDrawable() != null) {
            // A new shader is built on every draw. It comes back null before layout, when the view
            // has no size, and then nothing is drawn.
            BitmapShader shader = getBitmapShader(getBitmapFromDrawable(getDrawable()));
            if (shader != null) {
                mPaint.setShader(shader);
                canvas.drawCircle(x, y, radius, mPaint);
            }
        } else if (mText != null) {
            // The paint is shared with the image mode, so its shader must be cleared, or the disc
            // would be filled with the last bitmap.
            mPaint.setShader(null);
            mPaint.setColor(Color.parseColor("#4E7AD0"));
            canvas.drawCircle(x, y, radius, mPaint);
            mPaint.setTextSize(radius * 2 * mTextRatio);
            mPaint.setColor(Color.WHITE);
            float textX = measureTextCenterX(mPaint, mText, x);
            float textY = measureTextCenterY(mPaint, y);
            canvas.drawText(mText, textX, textY, mPaint);
        }
    }

    private float measureTextCenterX(Paint paint, String text, float centerX) {

        int count = text.length();
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, count, rect);

        // The text starts half its measured width to the left of the centre.
        return centerX - (rect.width() / 2f);
    }

    private float measureTextCenterY(Paint paint, float centerY) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Puts the baseline below the centre by half of ascent minus descent. With ascent -30 and
        // descent 8, it sits 11 pixels below, which centres the glyph height.
        return centerY + (Math.abs(metrics.ascent) - Math.abs(metrics.descent)) / 2f;
    }

    public void setText(String text) {
        this.mText = text;
        if (getDrawable() != null) {
            // Calls the superclass so the override below does not clear the text just set; the
            // drawable change triggers the redraw.
            super.setImageDrawable(null);
        }
        else {
            invalidate();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // An image takes precedence over text, so any text is dropped.
        this.mText = null;
        super.setImageDrawable(drawable);
    }

    // 获取bitmap
    private Bitmap getBitmapFromDrawable(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Other drawables are rendered into a new bitmap the size of their bounds. The bounds must
        // not be empty, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getBounds().width(),
                drawable.getBounds().height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);

        return bitmap;
    }

    // 初始化BitmapShader
    private BitmapShader getBitmapShader(Bitmap bitmap) {

        if (bitmap != null) {

            int size = Math.min(getWidth(), getHeight());
            if (size > 0) {

                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP);

                // Each axis is scaled on its own, so the image is stretched rather than cropped; a
                // 100x50 bitmap in a 200x200 view gets sx 2 and sy 4. CLAMP repeats the edge
                // pixels wherever the bitmap falls short.
                if (size != bitmap.getWidth() || size != bitmap.getHeight()) {
                        float sx = (float) getWidth() / bitmap.getWidth();
                        float sy = (float) getHeight() / bitmap.getHeight();
                        Matrix matrix = new Matrix();
                        matrix.setScale(sx, sy);
                        shader.setLocalMatrix(matrix);
                }

                return shader;

            }
        }

        return null;
    }
}
