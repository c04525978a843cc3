/*
 * Shows the outcome of scanning a login code and lets the user answer it. onCreate reads the scan
 * result, device id and expiry flag from the launching intent. It then makes one of three panels
 * visible and sets up the shared tv_login_scan button for that case. When the user confirms or
 * refuses, AuthResultTask sends the answer on a background thread with deviceId and userinfo's
 * operate user id and auth code. It then toasts the message parsed from the response into a
 * BaseBean and closes the screen.
 */
package com.bellator.psc.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.bellator.psc.data.BaseBean;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.DialogUtil;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 扫码登陆结果
 */
public class ScanLoginResult extends BaseActivity {

	/**
	 * onCreate makes one of these visible: result2 when expired, result3 when the scan result is
	 * successful, result1 otherwise.
	 */
	@InjectView(id = R.id.scan_login_result1)
	LinearLayout scan_login_result1;
	
	@InjectView(id = R.id.scan_login_result2)
	LinearLayout scan_login_result2;
	
	@InjectView(id = R.id.scan_login_result3)
	LinearLayout scan_login_result3;
	
	@InjectView(id = R.id.login_scan_user)
	TextView login_scan_user;
	@InjectView(id = R.id.tv_change_account)
	TextView tv_change_account;
	
	/**
	 * Main action button; its label and click handler are set per case in onCreate.
	 */
	@InjectView(id = R.id.tv_login_scan)
	TextView tv_login_scan;
	@InjectView(id = R.id.tv_login_scan_cancel)
	TextView tv_login_scan_cancel;
	
	private String tag="ScanLoginResult";
	private String deviceId;
	private boolean hasExpire;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_loginscan_result;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		BaseBean result=(BaseBean)getIntent().getSerializableExtra("extra_login_scan");
		deviceId=getIntent().getStringExtra("extra_login_deviceid");
		hasExpire=getIntent().getBooleanExtra("extra_login_expire", false);
		// Expiry is checked before the scan result, so an expired scan never reads result.
		if(hasExpire){
			scan_login_result2.setVisibility(View.VISIBLE);
			tv_login_scan.setText("重新扫码");
			tv_login_scan.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Opens the scanner again and finishes, so Back does not return to this stale
					// result.
					startActivity(new Intent(mContext,CaptureActivity.class).putExtra("seat_type", 12));
					finish();
				}
			});
		}else{
			if(result.isResult()){
				scan_login_result3.setVisibility(View.VISIBLE);
				tv_login_scan.setText("确认登录");
				tv_login_scan.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// The answer string becomes the last argument of getAuthResult; the cancel
						// button sends "no" the same way.
						new AuthResultTask().execute("yes");
					}
				});
				tv_login_scan_cancel.setVisibility(View.VISIBLE);
				tv_login_scan_cancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						new AuthResultTask().execute("no");
					}
				});
			}else{
				scan_login_result1.setVisibility(View.VISIBLE);
				tv_login_scan.setText("取消登录");
				tv_login_scan.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
				tv_change_account.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Calls finishAll first, then opens NewLoginActivity to sign in with
						// another account.
						finishAll();
						startActivity(new Intent(mContext, NewLoginActivity.class));
					}
				});
			}
		}
		// Runs on every branch, so the current user's name is shown whatever the case.
		login_scan_user.setText(userinfo.getUser_name());
	}

	class AuthResultTask extends AsyncTask<String, Void, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			DialogUtil.showDialog(mContext, "处理中...");
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			return OkHttpUtilUsage.getAuthResult(deviceId, userinfo.getOperate_user_id(), userinfo.getAuth_code(), arg0[0]);
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed before the finished check, so it never stays up when the
			// activity is already gone.
			DialogUtil.dismissDialog();
			if (CommonUtils.isActivityFinished((Activity)mContext)) {
				return;
			}
			LogUtil.d(tag, "result:"+result);
			// An empty response skips the toast but still reaches finish().
			if(!StringUtils.isEmpty(result)){
				BaseBean data=FastJsonUtil.model(result, BaseBean.class);
				ToastUtil.showToast(mContext, data.getMsg());
			}
			finish();
		}
	}
}
