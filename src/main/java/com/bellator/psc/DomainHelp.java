/*
 * Answers the app-domain questions with fixed results. checkAppDomain only checks that an account
 * id is given and a backend address is set, and it reports through the callback before it returns.
 * The domain is always DOMAIN_PSC, and QR text passes through unchanged.
 */
package com.bellator.psc;

import android.content.Context;
import android.text.TextUtils;

import com.bellator.psc.data.UrlConfig;

/**
 * 应用域名（服务器地址）检查。
 * 这一版只有一套后端：地址就是 UrlConfig.URL（启动时可由系统属性 psc.server 指定，见
 * OrderApplication），代码里没有按用户查询私有域名的接口，所以检查只确认账号和地址都存在。
 * 回调在调用线程上同步执行。
 */
public class DomainHelp {

    /**
     * 应用所属的域（PscConstants 据此选择微信、推送等参数）。
     */
    public enum AppDomain {
        DOMAIN_PSC  // 拼食材
    }

    public interface DomainCallBack {
        void domainSuccess();

        void domainFailture(String msg);
    }

    /**
     * @param userId 登录手机号或已登录的用户 id
     */
    public static void checkAppDomain(Context context, String userId, DomainCallBack callBack) {
        // An empty account id is checked before a missing address, and each call makes exactly one
        // callback: success or one failure message.
        if (TextUtils.isEmpty(userId)) {
            callBack.domainFailture("账号不能为空");
        } else if (TextUtils.isEmpty(UrlConfig.URL)) {
            callBack.domainFailture("服务器地址未配置");
        } else {
            callBack.domainSuccess();
        }
    }

    public static AppDomain getAppDomain() {
        return AppDomain.DOMAIN_PSC;
    }

    /**
     * 二维码内容按域名处理；拼食材域下扫码地址原样使用。
     */
    public static String getAppDomainQrcodeType(String url) {
        return url;
    }
}
