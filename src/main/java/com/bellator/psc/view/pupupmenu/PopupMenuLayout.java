/*
 * A LinearLayout that paints its own background: a rounded rectangle in the background colour
 * joined to a triangular pointer. The constructor adds the triangle height to the padding on the
 * pointer side so children are laid out clear of it, and onDraw fills the combined shape before
 * LinearLayout draws its dividers. mTriangleCenterLocation is package-visible so PopupMenu.show
 * can set it before the menu appears.
 */
package com.bellator.psc.view.pupupmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.widget.LinearLayout;

public class PopupMenuLayout extends LinearLayout {

	/**
	 * Horizontal position of the pointer tip in pixels from the view's left edge; it is read on
	 * every draw.
	 */
	int mTriangleCenterLocation;
	int mTriangleWidth;
	int mTriangleHeight;
	int mTriangleDirection;
	int mCornerRadius;
	int mBackgroundColor;

	public static final int DIRECTION_TOP = 0;
	public static final int DIRECTION_BOTTOM = 1;

	public static ShapeDrawable DEFAULT_DIVIDER = new PaintDrawable(
			Color.GRAY);
	static {
		DEFAULT_DIVIDER.setIntrinsicWidth(1);
		DEFAULT_DIVIDER.setIntrinsicHeight(1);
	}

	protected PopupMenuLayout(Context context, int triangleWidth,
			int triangleHeight, int triangleDirection, int cornerRadius,
			int backgroundColor) {
		super(context);
		// LinearLayout skips onDraw when it has no background, so drawing must be switched on for
		// the custom shape to appear.
		setWillNotDraw(false);
		this.mTriangleWidth = triangleWidth;
		this.mTriangleHeight = triangleHeight;
		this.mTriangleDirection = triangleDirection;
		this.mCornerRadius = cornerRadius;
		this.mBackgroundColor = backgroundColor;
		// Only the pointer side is enlarged: with a triangle height of 12 and DIRECTION_TOP, a top
		// padding of 0 becomes 12, so the first child starts at the pointer's base. A direction
		// other than the two constants adds nothing.
		int PL = getPaddingLeft();
		int PR = getPaddingRight();
		int PT = getPaddingTop();
		int PB = getPaddingBottom();
		// 计算padding
		switch (mTriangleDirection) {
		case DIRECTION_TOP:
			PT += mTriangleHeight;
			break;
		case DIRECTION_BOTTOM:
			PB += mTriangleHeight;
			break;
		default:
			break;
		}
		setPadding(PL, PT, PR, PB);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int maxX = getWidth();
		int maxY = getHeight();
		int triangleCenterX = mTriangleCenterLocation;
		Paint mBackgroundPaint = new Paint();
		mBackgroundPaint.setAntiAlias(true);
		mBackgroundPaint.setColor(mBackgroundColor);
		Path path = new Path();
		// The tip sits at y 0 on mTriangleCenterLocation, and the body starts at mTriangleHeight.
		// For DIRECTION_BOTTOM the tip sits at maxY and the body ends at maxY - mTriangleHeight.
		// With a centre of 0, half the triangle falls left of the view.
		RectF rectF;
		if (mTriangleDirection == DIRECTION_BOTTOM) {
			path.moveTo(triangleCenterX - (mTriangleWidth / 2.0f), maxY - mTriangleHeight);
			path.lineTo(triangleCenterX, maxY);
			path.lineTo(triangleCenterX + (mTriangleWidth / 2.0f), maxY - mTriangleHeight);
			rectF = new RectF(0, 0, maxX, maxY - mTriangleHeight);
		} else {
			path.moveTo(triangleCenterX - (mTriangleWidth / 2.0f), mTriangleHeight);
			path.lineTo(triangleCenterX, 0);
			path.lineTo(triangleCenterX + (mTriangleWidth / 2.0f), mTriangleHeight);
			rectF = new RectF(0, mTriangleHeight, maxX, maxY);
		}
		// The rounded rectangle is its own closed contour, and the open triangle is closed
		// implicitly when the path is filled, so both parts fill in one colour.
		path.addRoundRect(rectF, mCornerRadius, mCornerRadius, Path.Direction.CW);
		path.close();
		canvas.drawPath(path, mBackgroundPaint);
		// LinearLayout's own onDraw draws the dividers, so calling it after the fill keeps them on
		// top of the background.
		super.onDraw(canvas);
	}

	/**
	 * Every setting defaults to 0: no pointer, square corners, a fully transparent background and
	 * DIRECTION_TOP.
	 */
	public static class Builder {
		private int triangleWidth;
		private int triangleHeight;
		private int triangleDirection;
		private int cornerRadius;
		private int backgroundColor;
		private Context context;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTriangleWidth(int triangleWidth) {
			this.triangleWidth = triangleWidth;
			return this;
		}

		public Builder setTriangleHeight(int triangleHeight) {
			this.triangleHeight = triangleHeight;
			return this;
		}

		public Builder setTriangleDirection(int triangleDirection) {
			this.triangleDirection = triangleDirection;
			return this;
		}

		public Builder setCornerRadius(int cornerRadius) {
			this.cornerRadius = cornerRadius;
			return this;
		}

		public Builder setBackgroundColor(int backgroundColor) {
			this.backgroundColor = backgroundColor;
			return this;
		}

		public PopupMenuLayout build() {
			return new PopupMenuLayout(context, triangleWidth, triangleHeight,
					triangleDirection, cornerRadius, backgroundColor);
		}
	}
}
