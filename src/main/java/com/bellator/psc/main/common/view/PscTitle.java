/*
 * A reusable header bar. The constructor inflates the title layout into this RelativeLayout, reads
 * the TemplateTitle XML attributes into fields, and setUpView pushes them onto the child views.
 * The public setters then change the same children at runtime, looking each one up by id. The
 * exception is the right-hand text, which goes through tvMore, cached during setup. The back arrow
 * shows only while canBack is true, and from XML its default click finishes the host Activity.
 */
package com.bellator.psc.main.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.psc.R;

public class PscTitle extends RelativeLayout {

	private String titleText;

	private boolean canBack;

	private String backText;
	
	private int moreImg;
	
	private String moreText;
	
	private TextView tvMore;

	public PscTitle(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflating first is required because setUpView finds every child by id.
		LayoutInflater.from(context).inflate(R.layout.title, this);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TemplateTitle, 0, 0);
		try {
			titleText = typedArray
					.getString(R.styleable.TemplateTitle_titleText);

			canBack = typedArray.getBoolean(R.styleable.TemplateTitle_canBack, false);
			
			backText = typedArray.getString(R.styleable.TemplateTitle_backText);
			
			// A value of 0 means the attribute was not set.
			moreImg = typedArray.getResourceId(R.styleable.TemplateTitle_moreImg, 0);
			
			moreText = typedArray.getString(R.styleable.TemplateTitle_moreText);
			setUpView();

			//设置背景颜色为白色
			setBackgroundColor(ContextCompat.getColor(context, R.color.psc_white));
		} finally {
			// Recycled in finally so the attribute array is returned even if setup throws.
			typedArray.recycle();
		}
	}

	private void setUpView() {

		((TextView) findViewById(R.id.title)).setText(titleText);

		ImageView imgBack = (ImageView) findViewById(R.id.img_back);
		imgBack.setVisibility(canBack ? View.VISIBLE : View.GONE);
		((TextView) findViewById(R.id.txt_back)).setText(backText);
		// The default listener casts the context to Activity, so the view must be built with an
		// Activity context for this back click to work.
		if(canBack) {
			imgBack.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					((Activity)getContext()).finish();
				}
			});
		}
		// With no moreImg attribute, img_more keeps whatever the layout gives it.
		if(moreImg != 0) {
			ImageView imgMore = (ImageView)findViewById(R.id.img_more);
			imgMore.setImageDrawable(getContext().getResources().getDrawable(moreImg));
		}
		
		// Cached here because setMoreTextAction and setMoreTextContext use it directly.
		tvMore = (TextView)findViewById(R.id.txt_more);
		tvMore.setText(moreText);
	}

	public void setTitleText(String text) {

		this.titleText = text;

		((TextView) findViewById(R.id.title)).setText(text);
	}

	/**
	 * Takes a color resource id, resolved through ContextCompat, not a packed ARGB value.
	 */
	public void setTitleTextColor(int color) {
		((TextView) findViewById(R.id.title)).setTextColor(ContextCompat
				.getColor(getContext(), color));
	}

	public void setTitleTextVisible(int visibility) {
		findViewById(R.id.title).setVisibility(visibility);
	}

	public void setBackText(String text) {
		this.backText = text;

		((TextView) findViewById(R.id.txt_back)).setText(text);
	}
	
	public void setMoreImg(int img) {
		this.moreImg = img;
		ImageView imgMore = (ImageView)findViewById(R.id.img_more);
		// An id of 0 hides the image; any other id only swaps the drawable and leaves visibility
		// as it is.
		if(this.moreImg != 0) {
			imgMore.setImageDrawable(getContext().getResources().getDrawable(this.moreImg));
		} else {
			imgMore.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The listener goes on the btn_more container, not on img_more itself.
	 */
	public void setMoreImgAction(OnClickListener listener) {
		((LinearLayout)findViewById(R.id.btn_more)).setOnClickListener(listener);
	}
	
	public void setMoreTextAction(OnClickListener listener) {
		tvMore.setOnClickListener(listener);
	}
	
	public void setMoreTextContext(String text) {
		tvMore.setText(text);
	}
	
	public void setMoreVisible(int visible) {
		((LinearLayout)findViewById(R.id.btn_more)).setVisibility(visible);
	}

	public void setBackListener(OnClickListener listener) {
		// Ignored when canBack is false at call time, so call setCanBack(true) first; a given
		// listener replaces the default finish action.
		if (canBack) {
			ImageView imgBack = (ImageView) findViewById(R.id.img_back);
			imgBack.setOnClickListener(listener);
		}
	}

	public void setBackImage(int resource) {
		if (canBack) {
			ImageView imgBack = (ImageView) findViewById(R.id.img_back);
			imgBack.setImageDrawable(getContext().getResources().getDrawable(
					resource));
		}
	}

	/**
	 * Only toggles visibility and attaches no listener, so a click does nothing unless the
	 * constructor or setBackListener set one.
	 */
	public void setCanBack(boolean flag) {
		this.canBack = flag;
		((ImageView) findViewById(R.id.img_back))
				.setVisibility(canBack ? View.VISIBLE : View.GONE);
	}
	
	public void setTitleLeft() {
		TextView txtTitle = (TextView)findViewById(R.id.title);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)txtTitle.getLayoutParams();
		
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// LayoutParams margins are in pixels, so 20 is not scaled by screen density.
		params.leftMargin = 20;
		txtTitle.setLayoutParams(params);
	}
	
	//将位置往下移动一点
	public void setTitleTopMargin() {
		RelativeLayout title = (RelativeLayout)findViewById(R.id.rl_title);
		RelativeLayout.LayoutParams params = (LayoutParams) title.getLayoutParams();
		
		// Also 20 raw pixels, applied to rl_title.
		params.topMargin = 20;
		title.setLayoutParams(params);
		
	}
}
