/*
 * Base screen for activities with a title bar. It finds the bar's title text, left image and right
 * image and text views, and sends their clicks through one listener to hooks that subclasses can
 * override. It also offers setters and show/hide helpers for subclasses. The left image defaults
 * to a back icon, and its hook finishes the activity.
 */
package com.bellator.psc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.psc.R;

import net.duohuo.dhroid.activity.BaseActivity;

public abstract class ActionBarActivity extends BaseActivity {

	ImageView mLeftIV;
	TextView mRightTV;
	ImageView mRightIV;
	TextView mTitleTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These lookups run after super.onCreate and expect the layout holding these ids to be set
		// already; if any of the three clickable views is missing, the setOnClickListener calls
		// below throw a NullPointerException.
		mTitleTV = (TextView)findViewById(R.id.title_text);
		mLeftIV = (ImageView)findViewById(R.id.iv_titlebar_left);
		mRightTV = (TextView)findViewById(R.id.tv_titlebar_right);
		mRightIV = (ImageView)findViewById(R.id.iv_titlebar_right);

		mLeftIV.setOnClickListener(mActionBarItemClickListener);
		mRightTV.setOnClickListener(mActionBarItemClickListener);
		mRightIV.setOnClickListener(mActionBarItemClickListener);
		mLeftIV.setImageResource(R.drawable.img_back_selector);
	}

	public void setLeftImage(int imgRes) {
		if (null != mLeftIV) {
			mLeftIV.setImageResource(imgRes);
		}
	}

	public void setTitle(String title) {
		if (null != mTitleTV) {
			mTitleTV.setText(title);
		}
	}

	public void setRightImage(int imgRes) {
		if (null != mRightIV) {
			mRightIV.setImageResource(imgRes);
		}
	}
	public void setRightText(String content) {
		if (null != mRightTV)  {
			mRightTV.setText(content);
		}
	}

	public void showRightText() {
		showView(mRightTV);
	}

	public void hideRightText() {
		hideView(mRightTV);
	}

	private void showView(View view) {
		if (null != view) {
			view.setVisibility(View.VISIBLE);
		}
	}

	private void hideView(View view) {
		if (null != view) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * All three bar views share this listener; it picks the hook by view id, and a click on any
	 * other id does nothing.
	 */
	private View.OnClickListener mActionBarItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_titlebar_left:
				onClickLeftImage((ImageView)v);
				break;
			case R.id.iv_titlebar_right:
				onClickRightImage((ImageView)v);
				break;
			case R.id.tv_titlebar_right:
				onClickRightText((TextView)v);
				break;
			}
		}
	};

	public void onClickLeftImage(ImageView v) {
		finish();
	}
	public void onClickRightImage(ImageView v) {}
	public void onClickRightText(TextView v) {}
}
