// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask.
// Not the vendor SDK and no payment service: every payment answers unpaid, with the code Alipay
// gives for a payment the user cancelled ("6001"). Nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Alipay's result status for a payment the user cancelled. */
    static final String RESULT_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Pays an app order (signed order string). Called off the UI thread; answers resultStatus
     * "6001" (not paid) with an empty result.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", RESULT_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }

    /**
     * Takes over Alipay's own H5 payment pages (hosts under alipay.com) and answers them "6001"
     * with no return page, on a worker thread. Any other page is left to the WebView (false).
     */
    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, final H5PayCallback callback) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || !(host.equals("alipay.com") || host.endsWith(".alipay.com"))) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPayResult(new H5PayResultModel(RESULT_CANCELLED, ""));
                }
            }
        }).start();
        return true;
    }
}
