/*
 * Supplies device and third-party settings, choosing values by switching on the domain returned by
 * DomainHelp.getAppDomain(). Each push lookup builds a new PushInfo per call, fills it only for
 * DOMAIN_PSC and otherwise returns it unfilled.
 */
package com.bellator.psc.main.common;

import android.content.Context;
import android.provider.Settings;

import com.bellator.psc.DomainHelp;

public class PscConstants {

	/**
	 * Returns the system's ANDROID_ID string for this device via the context's content resolver.
	 */
	public static String getDeviceId(Context mContext) {
		return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static final int IM_APP_ID = 0;

	public static String getAppID() {
		// The DOMAIN_PSC branch and the default branch return the same string.
		switch (DomainHelp.getAppDomain()) {
		case DOMAIN_PSC:
			return "YOUR_WECHAT_APP_ID";
		default:
			return "YOUR_WECHAT_APP_ID";
		}
	}

	public static String getAppSecret() {
		switch (DomainHelp.getAppDomain()) {
		case DOMAIN_PSC:
			return "YOUR_WECHAT_APP_SECRET";
		default:
			return "YOUR_WECHAT_APP_SECRET";
		}
	}

	/**
	 * 获取小米推送参数
	 */
	public static  PushInfo getMiPushAppInfo() {
		PushInfo info = new PushInfo();
		switch (DomainHelp.getAppDomain()) {
		case DOMAIN_PSC:
			info.PUSH_APP_ID = "YOUR_MI_PUSH_APP_ID";
			info.PUSH_APP_KEY = "YOUR_MI_PUSH_APP_KEY";
			info.mBussId = 8748L;
			return info;
		// Any other domain gets an empty PushInfo: both strings null and mBussId 0, the Java field
		// defaults.
		default:
			return info;
		}

	}

	public static class PushInfo {
		public String PUSH_APP_ID; // 推送 app id
		public String PUSH_APP_KEY; // 推送 app key
		public long mBussId; // 厂商推送业务id
	}

	/**
	 * 获取华为 推送参数
	 */
	public static  PushInfo getHuaWeiPushAppInfo() {
		PushInfo info = new PushInfo();
		switch (DomainHelp.getAppDomain()) {
		case DOMAIN_PSC:
			info.PUSH_APP_ID = "YOUR_HUAWEI_PUSH_APP_ID";
			info.PUSH_APP_KEY = "YOUR_HUAWEI_PUSH_APP_KEY";
			info.mBussId = 8751L;
			return info;
		default:
			return info;
		}
	}
}
