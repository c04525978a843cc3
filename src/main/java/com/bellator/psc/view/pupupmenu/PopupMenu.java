/*
 * Builds and shows a dropdown menu of tappable rows attached to an anchor view. The nested Builder
 * gathers sizes, colours, paddings and items, and build() hands them to the private constructor.
 * The constructor sets up the window and calls initMenu, which fills a PopupMenuLayout with one
 * row per item, gives each row a pressed-state background and, when a listener is set, a click
 * handler. show(gravity) then works out the menu size, the horizontal offset and the pointer
 * position before calling showAsDropDown. Rows are made once in the constructor, so items added to
 * the builder afterwards do not appear in a menu that is already built.
 */
package com.bellator.psc.view.pupupmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopupMenu extends PopupWindow {

	/**
	 * Id given to rows added without an explicit id, so several rows can carry the same id and
	 * findViewById cannot tell them apart.
	 */
	public static final int DEFAULT_ID = -1895825408;

	/**
	 * Receives the row's position in the item list, counted from 0 in the order addItem was
	 * called, and the item itself.
	 */
	public interface OnMenuItemClickListener {
		void onMenuItemClick(int index, PopupMenuItem item);
	}

	// 添加按钮后,需要用到的参数
	private int mMenuWidth;
	private int mMenuHeight;
	private List<PopupMenuItem> mMenuItems;
	private int mItemWidth;
	private int mItemHeight;
	private int mItemOrientation;
	private int mItemGravity;
	private int mDividerPadding;
	private Drawable mDividerDrawable;
	/**
	 * Row paddings in pixels; the constructor takes them as top, right, left, bottom, while
	 * Builder.setPadding and View.setPadding take left, top, right, bottom.
	 */
	private int mPT;
	private int mPR;
	private int mPL;
	private int mPB;
	private int mMenuForeground;
	private int mMenuBackground;
	private int mTriangleWidth;
	private int mTriangleHeight;
	private int mCornerRadius;
	// 触发弹出窗口的锚点
	private View mAnchor;
	// 对整个PopupMenu的主要View---PopupMenuLayout
	private PopupMenuLayout mMenuContainer;
	// 每个item被点击时的回调
	private OnMenuItemClickListener mMenuItemClickListener;

	/**
	 * Takes the builder's values in this exact positional order, so a new setting has to be added
	 * here and in Builder.build together. The transparent window background leaves only
	 * PopupMenuLayout's drawn shape visible, and initMenu runs last because it reads every field
	 * stored above.
	 */
	private PopupMenu(View anchor, Context context, int w, int h,
			int foreground, int background,
			OnMenuItemClickListener onMenuItemClickListener,
			List<PopupMenuItem> items, int itemWidth, int itemHeight,
			int orientation, int gravity, int dividerPadding,
			Drawable dividerDrawable, int PT, int PR, int PL, int PB,
			int tWidth, int tHeight, int cornerRadius) {
		super(context);
		this.mAnchor = anchor;
		this.mMenuWidth = w;
		this.mMenuHeight = h;
		this.mMenuForeground = foreground;
		this.mMenuBackground = background;
		this.mMenuItemClickListener = onMenuItemClickListener;
		this.mMenuItems = items;
		this.mItemWidth = itemWidth;
		this.mItemHeight = itemHeight;
		this.mItemOrientation = orientation;
		this.mItemGravity = gravity;
		this.mDividerPadding = dividerPadding;
		this.mDividerDrawable = dividerDrawable;
		this.mPT = PT;
		this.mPR = PR;
		this.mPL = PL;
		this.mPB = PB;
		this.mTriangleWidth = tWidth;
		this.mTriangleHeight = tHeight;
		this.mCornerRadius = cornerRadius;
		
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
		setFocusable(true);
		setWidth(mMenuWidth);
		setHeight(mMenuHeight);
		initMenu(context);
	}

	private void initMenu(Context context) {
		// The container's triangle direction is never set here, so the builder default of 0
		// applies, which is DIRECTION_TOP: the pointer is drawn at the top and the top padding
		// grows by the triangle height.
		mMenuContainer = new PopupMenuLayout.Builder(context)
				.setBackgroundColor(mMenuBackground)
				.setCornerRadius(mCornerRadius).setTriangleWidth(mTriangleWidth)
				.setTriangleHeight(mTriangleHeight).build();
		// The item orientation goes straight to LinearLayout.setOrientation; the default
		// DIRECTION_BOTTOM is 1, the same value as LinearLayout.VERTICAL, so rows stack vertically
		// unless changed.
		mMenuContainer.setOrientation(mItemOrientation);
		mMenuContainer.setDividerDrawable(mDividerDrawable);
		mMenuContainer.setDividerPadding(mDividerPadding);
		// Dividers appear only between rows, never before the first or after the last.
		mMenuContainer
				.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		setContentView(mMenuContainer);

		// The index i passed to both helpers is the row's position, which decides its rounded
		// corners and is what the listener receives; an empty item list leaves the container with
		// no rows.
		for (int i = 0; i < mMenuItems.size(); i++) {
			View itemView = createItemView(context, mMenuItems.get(i));
			mMenuContainer.addView(itemView);
			setItemDrawable(itemView, i, mMenuItems.size(), mMenuItems.get(i));
			dispatchItemClick(itemView, i, mMenuItems.get(i));
		}
	}

	/**
	 * Gives a row a background that shows the foreground colour while pressed and the menu
	 * background otherwise, rounding only the corners on the menu's outer edge. With three rows
	 * and a radius of 8, row 0 gets {8,8,8,8,0,0,0,0}, rounding top-left and top-right, row 2 gets
	 * its two bottom corners rounded, and row 1 gets a radius of 1. A single row is rounded on all
	 * four corners. The top and bottom split matches rows stacked vertically.
	 */
	@SuppressWarnings("deprecation")
	private void setItemDrawable(View v, int pos, int length,
			PopupMenuItem item) {
		PaintDrawable PD = new PaintDrawable(mMenuForeground);
		PaintDrawable PD_bg = new PaintDrawable(mMenuBackground);
		StateListDrawable sld = new StateListDrawable();
		if (length != 1) {
			if (pos == 0) {
				float[] rect = new float[] { mCornerRadius, mCornerRadius,
						mCornerRadius, mCornerRadius, 0, 0, 0, 0 };
				PD.setCornerRadii(rect);
				PD_bg.setCornerRadii(rect);
			} else if (pos == length - 1) {
				float[] rect = new float[] { 0, 0, 0, 0, mCornerRadius,
						mCornerRadius, mCornerRadius, mCornerRadius };
				PD.setCornerRadii(rect);
				PD_bg.setCornerRadii(rect);
			} else {
				PD.setCornerRadius(1);
				PD_bg.setCornerRadius(1);
			}
			// The pressed state must be added before the empty state set, because
			// StateListDrawable uses the first entry that matches and the empty set matches every
			// state.
			sld.addState(new int[] { android.R.attr.state_pressed }, PD);
			sld.addState(new int[] {}, PD_bg);
		} else {
			PD.setCornerRadius(mCornerRadius);
			PD_bg.setCornerRadius(mCornerRadius);
			sld.addState(new int[] { android.R.attr.state_pressed }, PD);
			sld.addState(new int[] {}, PD_bg);
		}
		ViewCompat.setBackground(v, sld);
	}

	private void dispatchItemClick(View v, final int index,
			final PopupMenuItem item) {
		// With no listener the rows get no click handler at all, so tapping them neither dismisses
		// the menu nor reports anything.
		if (mMenuItemClickListener != null) {
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing first means the listener runs with the menu already closed.
					dismiss();
					mMenuItemClickListener.onMenuItemClick(index, item);
				}
			});
		}
	}

	/**
	 * Builds one row as a horizontal LinearLayout sized by the item width and height, padded with
	 * the row paddings and aligned by the item gravity. An icon, when present, is added first as a
	 * fixed 20dp square, then the label. A label that is empty or only spaces adds no text view,
	 * so an icon-only row is possible.
	 */
	private View createItemView(Context context, PopupMenuItem item) {
		LinearLayout itemview = new LinearLayout(context);
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(mItemWidth, mItemHeight);
		itemview.setLayoutParams(itemParams);
		itemview.setId(item.getId());
		itemview.setOrientation(LinearLayout.HORIZONTAL);
		itemview.setPadding(mPL, mPT, mPR, mPB);
		itemview.setGravity(mItemGravity);
		if (item.getIcon() != null) {
			ImageView img = new ImageView(context);
			img.setImageDrawable(item.getIcon());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px(context, 20),
					dp2px(context, 20));
			img.setLayoutParams(params);
			itemview.addView(img);
		}
		if (!item.getLabel().trim().equals("")) {
			TextView label = new TextView(context);
			label.setText(item.getLabel());
			label.setTextColor(item.getLabelColor());
			// TextView.setTextSize(float) reads the value in scaled pixels, so the default of 15
			// means 15sp.
			label.setTextSize(item.getLabelSize());
			itemview.addView(label);
		}
		return itemview;
	}

	/**
	 * Converts dp to pixels by scaling with the screen density and adding 0.5 before truncating,
	 * which rounds to nearest for positive values: 20dp at density 1.5 gives 30 + 0.5, stored as
	 * 30, and 15dp gives 22.5 + 0.5 = 23.
	 */
	public static int dp2px(Context context, float value) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (value * scale + 0.5f);
	}

	/**
	 * WRAP_CONTENT and MATCH_PARENT are negative flags, so the window size is first turned into
	 * pixels. winW and winH start as the screen size and end as the menu's size, which then drives
	 * the horizontal offset and the pointer position.
	 */
	public void show(int gravity) {
		int winW = mAnchor.getResources().getDisplayMetrics().widthPixels;
		int winH = mAnchor.getResources().getDisplayMetrics().heightPixels;
		int[] location = new int[2];
		mAnchor.getLocationOnScreen(location);
		int x = 0;
		int y = 0;
		// If either side wraps, the container is measured: a wrapping side may grow up to the
		// screen size, a filling side takes the screen size exactly and a fixed side takes its own
		// size. The measured width and height then replace the screen size.
		if (getWidth() == LinearLayout.LayoutParams.WRAP_CONTENT
				|| getHeight() == LinearLayout.LayoutParams.WRAP_CONTENT) {
			int widthSpec = 0;
			int heightSpec = 0;
			if (getWidth() == LinearLayout.LayoutParams.WRAP_CONTENT) {
				widthSpec = View.MeasureSpec.makeMeasureSpec(winW,
						View.MeasureSpec.AT_MOST);
			} else if (getWidth() == LinearLayout.LayoutParams.MATCH_PARENT) {
				widthSpec = View.MeasureSpec.makeMeasureSpec(winW,
						View.MeasureSpec.EXACTLY);
			} else {
				widthSpec = View.MeasureSpec.makeMeasureSpec(getWidth(),
						View.MeasureSpec.EXACTLY);
			}
			if (getHeight() == LinearLayout.LayoutParams.WRAP_CONTENT) {
				heightSpec = View.MeasureSpec.makeMeasureSpec(winH,
						View.MeasureSpec.AT_MOST);
			} else if (getHeight() == LinearLayout.LayoutParams.MATCH_PARENT) {
				heightSpec = View.MeasureSpec.makeMeasureSpec(winH,
						View.MeasureSpec.EXACTLY);
			} else {
				heightSpec = View.MeasureSpec.makeMeasureSpec(getHeight(),
						View.MeasureSpec.EXACTLY);
			}
			mMenuContainer.measure(widthSpec, heightSpec);
			winW = mMenuContainer.getMeasuredWidth();
			winH = mMenuContainer.getMeasuredHeight();
		} else if (getWidth() != LinearLayout.LayoutParams.MATCH_PARENT
				|| getHeight() != LinearLayout.LayoutParams.MATCH_PARENT) {
			// When neither side wraps, the configured sizes are used. A side that fills the
			// parent keeps the screen size.
			winW = mMenuWidth == LinearLayout.LayoutParams.MATCH_PARENT ? winW : mMenuWidth;
			winH = mMenuHeight == LinearLayout.LayoutParams.MATCH_PARENT ? winH : mMenuHeight;
		}
		// the triangle is only centred for top and bottom gravity
		mMenuContainer.mTriangleCenterLocation = 0;
		// LEFT and RIGHT leave x at 0 and the pointer centre at 0, so the pointer sits on the
		// menu's left edge.
		switch (gravity) {
		case Gravity.LEFT:
			break;
		case Gravity.RIGHT:
			break;
		case Gravity.TOP:
		case Gravity.BOTTOM:
			// This is half the width difference: an anchor of 100 and a menu of 300 give 100. The
			// sign is flipped only when the menu is the wider one.
			x = Math.abs(mAnchor.getWidth() - winW) / 2;
			// The pointer goes to the menu's middle, 150 for a menu 300 pixels wide, which after
			// the shift lines up with the anchor's centre.
			mMenuContainer.mTriangleCenterLocation = winW / 2;
			// A wider menu moves left by the computed amount and a narrower one moves right: an
			// anchor of 300 and a menu of 100 give x = 100, putting the menu's centre 150 from the
			// anchor's left edge, under the anchor's centre.
			if (mAnchor.getWidth() < winW) {
				x = -x;
			}
			break;
		}
		// The showAsDropDown overload that takes a gravity exists only from API 19; on older
		// versions the gravity still shapes x and the pointer but is not passed to the window.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			super.showAsDropDown(mAnchor, x, y, gravity);
		} else {
			super.showAsDropDown(mAnchor, x, y);
		}

	}

	/**
	 * Collects menu settings with defaults and produces a PopupMenu. The default label size and
	 * colour are copied into each item when addItem is called, so setDefaultLabelSize and
	 * setDefaultLabelColor only affect items added after them. Triangle size and corner radius
	 * start at 0, giving no pointer and square corners unless set.
	 */
	public static class Builder {

		private int defaultLabelSize;
		private int defaultLabelColor;
		private int menuWidth;
		private int menuHeight;
		private int menuBackground;
		private int menuForeground;
		private List<PopupMenuItem> menuItems;
		private int itemWidth;
		private int itemHeight;
		private int itemGravity;
		private int orientation;
		private int dividerPadding;
		private Drawable dividerDrawable;
		private Context context;
		private int PT;
		private int PR;
		private int PL;
		private int PB;

		private int triangleWidth;
		private int triangleHeight;
		private int cornerRadius;

		private OnMenuItemClickListener menuItemClickListener;

		private View anchor;

		/**
		 * The anchor must not be null, since its context is read here and used for every view the
		 * menu creates; show() also positions the menu against it.
		 */
		public Builder(View anchor) {
			this.anchor = anchor;
			this.context = anchor.getContext();
			this.defaultLabelSize = 15;
			this.defaultLabelColor = Color.WHITE;
			this.menuBackground = Color.TRANSPARENT;
			this.menuForeground = 0;
			this.menuItems = new ArrayList<PopupMenuItem>();
			this.PL = 30;
			this.PB = 10;
			this.PT = 10;
			this.PR = 30;
			this.menuHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
			this.menuWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
			// Rows fill the menu's width while the menu itself wraps its content, so the widest
			// row sets the width of all rows.
			this.itemWidth = LinearLayout.LayoutParams.MATCH_PARENT;
			this.itemHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
			this.itemGravity = Gravity.NO_GRAVITY;
			this.orientation = PopupMenuLayout.DIRECTION_BOTTOM;
			// The default divider is one shared static drawable, so every menu built with it uses
			// the same object.
			this.dividerDrawable = PopupMenuLayout.DEFAULT_DIVIDER;
		}

		public Builder setCornerRadius(int cornerRadius) {
			this.cornerRadius = cornerRadius;
			return this;
		}

		public Builder setTriangleWidth(int triangleWidth) {
			this.triangleWidth = triangleWidth;
			return this;
		}

		public Builder setTriangleHeight(int triangleHeight) {
			this.triangleHeight = triangleHeight;
			return this;
		}

		public Builder setMenuWidth(int menuWidth) {
			this.menuWidth = menuWidth;
			return this;
		}

		public Builder setMenuHeight(int menuHeight) {
			this.menuHeight = menuHeight;
			return this;
		}

		public Builder setMenuSize(int menuWidth, int menuHeight) {
			this.menuWidth = menuWidth;
			this.menuHeight = menuHeight;
			return this;
		}

		public Builder setItemWidth(int itemWidth) {
			this.itemWidth = itemWidth;
			return this;
		}

		public Builder setItemHeight(int itemHeight) {
			this.itemHeight = itemHeight;
			return this;
		}

		public Builder setItemSize(int itemWidth, int itemHeight) {
			this.itemWidth = itemWidth;
			this.itemHeight = itemHeight;
			return this;
		}

		public Builder setDividerDrawable(Drawable dividerDrawable) {
			this.dividerDrawable = dividerDrawable;
			return this;
		}

		/**
		 * Makes a solid-colour divider 1 pixel wide and high, so it forms a 1-pixel line whichever
		 * way the rows are stacked.
		 */
		public Builder setDividerDrawable(int dividerColor) {
			this.dividerDrawable = new PaintDrawable(dividerColor);
			((PaintDrawable) dividerDrawable).setIntrinsicWidth(1);
			((PaintDrawable) dividerDrawable).setIntrinsicHeight(1);
			return this;
		}

		public Builder setDividerPadding(int dividerPadding) {
			this.dividerPadding = dividerPadding;
			return this;
		}

		public Builder setDefaultLabelSize(int defaultLabelSize) {
			this.defaultLabelSize = defaultLabelSize;
			return this;
		}

		public Builder setDefaultLabelColor(int defaultLabelColor) {
			this.defaultLabelColor = defaultLabelColor;
			return this;
		}

		public Builder setPadding(int PL, int PT, int PR, int PB) {
			this.PL = PL;
			this.PT = PT;
			this.PR = PR;
			this.PB = PB;
			return this;
		}

		public Builder setItemGravity(int itemGravity) {
			this.itemGravity = itemGravity;
			return this;
		}

		public Builder setOrientation(int orientation) {
			this.orientation = orientation;
			return this;
		}

		public Builder setMenuForeground(int menuForeground) {
			this.menuForeground = menuForeground;
			return this;
		}

		public Builder setMenuBackground(int menuBackground) {
			this.menuBackground = menuBackground;
			return this;
		}

		/**
		 * Each addItem overload appends to the list, so row order follows call order; overloads
		 * without an id use DEFAULT_ID.
		 */
		public Builder addItem(String label) {
			this.menuItems.add(new PopupMenuItem(DEFAULT_ID, null, label,
					defaultLabelSize, defaultLabelColor));
			return this;
		}

		public Builder addItem(String label, int labelColor) {
			this.menuItems.add(new PopupMenuItem(DEFAULT_ID, null, label,
					defaultLabelSize, labelColor));
			return this;
		}

		public Builder addItem(int id, String label) {
			this.menuItems.add(new PopupMenuItem(id, null, label,
					defaultLabelSize, defaultLabelColor));
			return this;
		}

		public Builder addItem(int id, String label, int labelColor) {
			this.menuItems.add(new PopupMenuItem(id, null, label,
					defaultLabelSize, labelColor));
			return this;
		}

		public Builder addItem(Drawable icon, String label) {
			this.menuItems.add(new PopupMenuItem(DEFAULT_ID, icon, label,
					defaultLabelSize, defaultLabelColor));
			return this;
		}

		public Builder addItem(int id, Drawable icon, String label) {
			this.menuItems.add(new PopupMenuItem(id, icon, label,
					defaultLabelSize, defaultLabelColor));
			return this;
		}

		@SuppressWarnings("deprecation")
		public Builder addItem(int id, int iconResId, String label) {
			// The icon resource is loaded at once through the anchor's context, so an unknown id
			// fails here rather than when the menu is built.
			Drawable icon = context.getResources().getDrawable(iconResId);
			this.menuItems.add(new PopupMenuItem(id, icon, label,
					defaultLabelSize, defaultLabelColor));
			return this;
		}

		public Builder setOnMenuItemClickListener(
				OnMenuItemClickListener listener) {
			this.menuItemClickListener = listener;
			return this;
		}

		/**
		 * Each call makes a new PopupMenu from the current settings, and all menus built this way
		 * share this builder's item list.
		 */
		public PopupMenu build() {
			return new PopupMenu(this.anchor, this.context, this.menuWidth,
					this.menuHeight, this.menuForeground, this.menuBackground,
					this.menuItemClickListener, this.menuItems, this.itemWidth,
					this.itemHeight, this.orientation, this.itemGravity,
					this.dividerPadding, this.dividerDrawable, this.PT,
					this.PR, this.PL, this.PB, this.triangleWidth,
					this.triangleHeight, this.cornerRadius);
		}
	}

}
