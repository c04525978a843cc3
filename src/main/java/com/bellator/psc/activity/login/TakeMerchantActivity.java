/*
 * Shows one of two static layouts chosen by the "flag" intent extra, and closes when its back
 * control is used.
 */
package com.bellator.psc.activity.login;

import android.os.Bundle;
import android.view.View;

import com.bellator.psc.R;

import net.duohuo.dhroid.activity.BaseActivity;

public class TakeMerchantActivity extends BaseActivity {

	@Override
	protected int getLayoutResId() {
		// A missing flag counts as 0, so only a non-zero flag shows the work number layout.
		return getIntent().getIntExtra("flag", 0) == 0 ? R.layout.activity_take_merchant : R.layout.activity_work_num;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}
	
	@Override
	public void onBack(View v) {
		finish();
	}
}
