package com.bellator.psc;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.UrlRConfig;
import com.bellator.psc.data.login.UserInfo;
import com.bellator.psc.util.PreferenceUtils;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

/**
 * 应用入口：保存全局的 Application、当前用户信息和共享的定位服务。
 */
public class OrderApplication extends Application {

    /** 系统属性：后端地址，如 "http://127.0.0.1:8080/"（以 / 结尾）。 */
    public static final String PROP_SERVER = "psc.server";

    public static OrderApplication mContext;

    /** 共享定位服务，调用方自己 registerListener / start，用完 unregisterListener / stop。 */
    public LocationService locationService;

    private UserInfo mUserInfo;

    public static OrderApplication getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Must run before anything loads PscUrlConfig: its addresses are built from UrlConfig.URL
        // once, when that class is initialised.
        applyServerSetting();
        locationService = new LocationService(this);
        // The IM SDK needs init before initStorage/login; the app id is not in the code.
        TIMManager.getInstance().init(this, new TIMSdkConfig(0));
    }

    /**
     * When the system property psc.server is set, it replaces the backend address (URL and
     * URL_SSL) and every address built from it is rebuilt.
     */
    public static void applyServerSetting() {
        String server = System.getProperty(PROP_SERVER);
        if (!TextUtils.isEmpty(server)) {
            UrlConfig.URL = server;
            UrlConfig.URL_SSL = server;
            UrlRConfig.resetUrlConfig();
            // The gateway (OkHttpUtilRed) and its upload are a separate host in the code; the
            // one backend behind psc.server serves them too.
            UrlConfig.URL_HAOWA_CLOUD = server + "Gateway/api";
            UrlConfig.URL_HAOWA_CLOUD_UPLOAD = server + "FileUpload/upload";
        }
    }

    /**
     * 当前用户信息；内存里没有时读取保存的 "userInfo"，未登录为 null。
     */
    public UserInfo getUserInfo() {
        if (mUserInfo == null) {
            mUserInfo = (UserInfo) PreferenceUtils.readObject(this, "userInfo", "");
        }
        return mUserInfo;
    }

    /**
     * 更新当前用户信息，并保存为 "userInfo"（BooleanConfig 等从那里读取）。
     */
    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        PreferenceUtils.saveObject(this, userInfo, "userInfo");
    }

    /**
     * 当前用户所属总店的 master id；未登录时为空串。
     */
    public String getMasterId() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null || userInfo.getMaster_id() == null ? "" : userInfo.getMaster_id();
    }

    /**
     * 百度定位的简单封装，整个应用共用一个 LocationClient。
     */
    public static class LocationService {

        private final LocationClient client;

        public LocationService(Context context) {
            client = new LocationClient(context.getApplicationContext());
        }

        public void registerListener(BDAbstractLocationListener listener) {
            if (listener != null) {
                client.registerLocationListener(listener);
            }
        }

        public void unregisterListener(BDAbstractLocationListener listener) {
            if (listener != null) {
                client.unRegisterLocationListener(listener);
            }
        }

        /**
         * Takes effect for the next start; a running client is stopped first.
         */
        public void setLocationOption(LocationClientOption option) {
            if (option != null) {
                if (client.isStarted()) {
                    client.stop();
                }
                client.setLocOption(option);
            }
        }

        /**
         * 高精度、bd09ll 坐标、带地址、单次定位（scanSpan 0）。
         */
        public LocationClientOption getDefaultLocationClientOption() {
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setScanSpan(0);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            return option;
        }

        public void start() {
            if (!client.isStarted()) {
                client.start();
            }
        }

        public void stop() {
            if (client.isStarted()) {
                client.stop();
            }
        }
    }
}
