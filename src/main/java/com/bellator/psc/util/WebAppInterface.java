/*
 * Bridges a web page's JavaScript to native code: the page calls postMessage with a JSON string,
 * and its "action" field picks one branch. Most branches forward the page's "data" to the injected
 * event bus under a fixed event name, a few start activities, and the payment branches hand a
 * signed string to WeiXinUtil or to Alipay. The Alipay call runs on its own thread and posts its
 * result map to mHandler, which shows a toast and fires "alipay_pay_result". The constructor's
 * injection must finish before any message arrives, since every bus branch needs the bus field.
 */
package com.bellator.psc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.AuthResult;
import com.alipay.sdk.pay.PayResult;
import com.bellator.psc.activity.home.recharge.AccountRechargeActivity;
import com.bellator.psc.activity.home.supply.ProductDetailEditActivity;

import java.util.Map;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用方添加Interface
 */
public class WebAppInterface {

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    Context mContext;

    private String tag = "WebAppInterface";
    @Inject
    protected EventBus bus;

    /**
     * Instantiate the interface and set the context
     */
    public WebAppInterface(Context context) {
        // Fills the @Inject field bus; until this runs, bus is null and every fireEvent branch
        // below would fail.
        InjectUtil.inject(this);
        EventInjectUtil.inject(this);
        mContext = context;
        // mWeiXinUtil is final and declared further down, so this is its only assignment.
        mWeiXinUtil = new WeiXinUtil(mContext);
    }


    /**
     * Dispatches a message from the web page by its "action" field
     *
     */
    @JavascriptInterface
    public void postMessage(String result) {
        // Runs when page JavaScript calls the bridge. Text that is not a JSON object throws
        // JSONException, which the catch below prints, so nothing is dispatched.
        LogUtil.d(tag, " result:" + result);
        try {
            JSONObject resultMap = new JSONObject(result);


            // A missing "action" yields "", which matches no branch. Matching ignores case, so
            // "WXPAY_PAY" takes the same path as "wxpay_pay".
            String action = resultMap.optString("action");
            if ("wxpay_pay".equalsIgnoreCase(action)) {

                String signStr = resultMap.optString("sign_str");
                mWeiXinUtil.callPay(signStr);
            } else if ("alipay_pay".equalsIgnoreCase(action)) {
                String signStr = resultMap.optString("sign_str");
                callAliPay(signStr);


            } else if ("setBackInfo".equalsIgnoreCase(action)) {
                // optString on a nested object returns its JSON text, so subscribers get a string
                // such as {"k":1}, not a JSONObject.
                String data = resultMap.optString("data");
                bus.fireEvent("webview_js_back_result", data);
            } else if ("setTitle".equalsIgnoreCase(action)) {
                String data = resultMap.optString("data");
                bus.fireEvent("webview_js_title_result", data);
            } else if ("tokenError".equalsIgnoreCase(action)) {
                String data = resultMap.optString("data");
                bus.fireEvent("webview_js_token_result", data);
            } else if ("sendInvitationMessage".equalsIgnoreCase(action)) {
                bus.fireEvent("webview_js_invitation_result");
            } else if ("timDialog".equalsIgnoreCase(action)) {
                String data = resultMap.optString("data");
                bus.fireEvent("webview_js_im_chat",data);
            }else if("buy_need_native".equalsIgnoreCase(action)) {
                String data = resultMap.optString("data");
                bus.fireEvent("webview_js_nat_to_live",data);
            } else if ("setNavTips".equalsIgnoreCase(action)) {
                String data = resultMap.optString("data");
                bus.fireEvent("webview_js_navtip_result", data);
            } else if ("setNavActions".equalsIgnoreCase(action)) {
                String data = resultMap.optString("data");
                bus.fireEvent("webview_js_nava_actions_result", data);
            } else if ("shareWX".equalsIgnoreCase(action)) {
                String data = resultMap.optString("data");
                // The page must send "data" as an object with a "type" key. "AppMessage" gives 0
                // and any other value, e.g. "Timeline", gives 1. The whole data object's text is
                // passed along with it.
                int type = resultMap.optJSONObject("data").getString("type").equals("AppMessage") ? 0 : 1;
                mWeiXinUtil.callWXShareUrl(data,type);
            } else if ("partnerSMSMerchant".equalsIgnoreCase(action)) {
                bus.fireEvent("webview_js_share_merchant");
            } else if ("partnerSMSPartner".equalsIgnoreCase(action)) {
                bus.fireEvent("webview_js_share_partner");
            } else if ("setNavShare".equalsIgnoreCase(action)) {
                String data = resultMap.optString("data");
                bus.fireEvent("webview_js_nav_share",data);
            }else if ("editProductIntro".equalsIgnoreCase(action)) {
                Intent intent=new Intent(mContext,ProductDetailEditActivity.class);
                // productId comes from the nested data object; if the key is absent, the activity
                // receives "".
                intent.putExtra("extra_product_id",resultMap.optJSONObject("data").optString("productId"));
                mContext.startActivity(intent);
            }else if ("personalCreateMerchant".equalsIgnoreCase(action)) {
                String data = resultMap.optString("data");
                bus.fireEvent("personal_create_merchant",data);
            }else if ("supplierSelectOrganizationUser".equalsIgnoreCase(action)) {
                String data = resultMap.optString("data");
                bus.fireEvent("to_supplier_select_staff",data);
            }else if ("supplierSelectOrganizationUsers".equalsIgnoreCase(action)) {
                String data = resultMap.optString("data");
                bus.fireEvent("to_supplier_select_staffs",data);
            }else if ("supplierOpenAddressList".equalsIgnoreCase(action)) {

                // The payload is the literal string "data", not anything from the page. The next
                // branch does the same.
                bus.fireEvent("to_supplier_select_phone","data");
            }else if ("supplierRegisterGetLocation".equalsIgnoreCase(action)) {

                bus.fireEvent("to_supplier_registerget_location","data");
            }else if("SCMMerchantRecharge".equalsIgnoreCase(action)){

                Intent intent =new Intent(mContext, AccountRechargeActivity.class);
                // Marks the recharge screen as opened with "SCM" as its source; no page data is
                // passed.
                intent.putExtra("extra_chagre_from", "SCM");
                mContext.startActivity(intent);

            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    private final WeiXinUtil mWeiXinUtil;

    /**
     * A Handler built without a Looper binds to the thread that constructs this object. Results
     * posted from the pay thread are therefore handled there, so the toasts and bus events do not
     * run on the worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    LogUtil.d(tag, "resultInfo:" + resultInfo);
                    LogUtil.d(tag, "resultStatus:" + resultStatus);
                    // The empty-string concatenation turns a null status into "null", so
                    // subscribers always receive a non-null string.
                    bus.fireEvent("alipay_pay_result",""+resultStatus);

                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(mContext,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(mContext,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * orderInfo is the page's "sign_str", passed unchanged to the payment SDK.
     */
    private void callAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask needs an Activity, so this works only when the context given to the
                // constructor is one.
                PayTask alipay = new PayTask((Activity) mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // Results go back through mHandler instead of being handled on this thread. The
                // what value selects the pay branch of handleMessage.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };


        // Each call starts a fresh thread, so two quick calls run two independent payment flows,
        // and each posts its own result.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
