/*
 * Starts online payments for orders and for account recharges, and reports the outcome to a
 * PscPayContract.View. Each request method builds a token-bearing Param whose event name picks the
 * @OnEvent handler that gets the parsed reply. For a WeChat reply, payInfo is turned into JSON
 * with Gson and passed to WeiXinUtil. For an Alipay reply, the "payInfo" map entry's string goes
 * to AliPayUtil, and a balance payment reply goes straight to the view. The SDK outcomes come back
 * as "weixin_pay_result" and "alipay_pay_result" events, which become a code and message for
 * showData, while failed replies go to showFail through the overridden showErrorToast.
 */
package com.bellator.psc.main.present;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.request.PscPayAmountRes;
import com.bellator.psc.main.bean.request.PscPayInfoRes;
import com.bellator.psc.main.common.Event.PscPayTypeOnline;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscPayContract;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.AliPayUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.util.WeiXinUtil;

import java.util.Map;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.json.JSONException;

public class PscPayPresent extends BaseImpPresenter implements PscPayContract.Presenter{

    //微信支付
    WeiXinUtil weiXinUtil;
    //阿里支付
    AliPayUtil aliPayUtil;

    /**
     * The two payment helpers are built once from the context and reused by the reply handlers
     * below.
     */
    public PscPayPresent(Context mContext, BaseView mView) {
        super(mContext, mView);
        weiXinUtil = new WeiXinUtil(mContext);
        aliPayUtil = new AliPayUtil(mContext);
    }

    @Override
    public void requestPayData(String orderId, PscPayTypeOnline type, String payFrom, boolean combined) {
        // combined is sent as "1" or "0" from the boolean; from carries payFrom as given.
        Param param = Param.newTokenInstance()
                .addUrlParam("id", orderId)
                .addUrlParam("payType", type.getAlias())
                .addUrlParam("from",payFrom)
                .addUrlParam("combined",combined ? "1" : "0");
        // All three cases post to the same V2 create-pay-order URL, and only the event name and
        // parse type differ. The reply therefore reaches showWxData, showAliData or
        // showAmountData. Alipay is parsed as a String-to-Object map because its handler reads
        // only the "payInfo" entry.
        switch (type) {
            case PAY_WECHAT:
                param.setUrl(PscUrlConfig.REST_SCM_MERCHANT_ORDER_CREATE_PAY_ORDER_V2)
                        .setEventName("event_rest_scm_merchant_order_create_pay_order")
                        .setConvertType(Response.getType(PscPayInfoRes.class));
                break;
            case PAY_ALIPAY:
                param.setUrl(PscUrlConfig.REST_SCM_MERCHANT_ORDER_CREATE_PAY_ORDER_V2)
                        .setEventName("event_rest_scm_merchant_order_create_pay_order_ali")
                        .setConvertType(Response.getMapOfType(String.class, Object.class));
                break;
            case PAY_USER_AMOUNT:
                param.setUrl(PscUrlConfig.REST_SCM_MERCHANT_ORDER_CREATE_PAY_ORDER_V2)
                        .setEventName("event_rest_scm_merchant_order_user_amount_pay")
                        .setConvertType(Response.getType(PscPayAmountRes.class));
                break;
        }
        postEvent(true, param);
    }

    /**
     * Uses a different event name from showAliData. The reply is parsed as PscPayInfoRes only when the
     * request used PAY_WECHAT.
     */
    @OnEvent(name = "event_rest_scm_merchant_order_create_pay_order", onBefore = false, ui = true)
    public void showWxData (Response<PscPayInfoRes> response) {
        // Gson serializes the payInfo object back into a JSON string for callPay. A JSONException
        // from callPay is only printed, so the view gets neither showData nor showFail in that
        // case.
        if (Response.isNotDataNull(response)) {
            try {
                weiXinUtil.callPay(new Gson().toJson(response.getData().getPayInfo()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @OnEvent(name = "event_rest_scm_merchant_order_create_pay_order_ali", onBefore = false, ui = true)
    public void showAliData (Response<Map<String, Object>> response) {
        if (Response.isNotDataNull(response)) {
            // The "payInfo" entry is converted with toString and handed to callAliPay as the order
            // string.
            aliPayUtil.callAliPay(response.getData().get("payInfo").toString());
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @OnEvent(name = "event_rest_scm_merchant_order_user_amount_pay", onBefore = false, ui = true)
    public void showAmountData (Response<PscPayAmountRes> response) {
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscPayContract.View) {
                // The payInfo result flag picks code 0 on success and -1 on failure, both parsed
                // by stringToInt from constant strings, and the server's message goes with either.
                // If mView is not a PscPayContract.View, a successful reply is dropped silently.
                if (response.getData().getPayInfo().isResult()) {
                    ((PscPayContract.View) mView).showData(TypeConverter.stringToInt("0"),response.getData().getPayInfo().getMsg());
                } else {
                    ((PscPayContract.View) mView).showData(TypeConverter.stringToInt("-1"),response.getData().getPayInfo().getMsg());
                }
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @Override
    public void requestCharge(int amount, PscPayTypeOnline type) {
        // The alias is lowercased for pay_type, so an alias of "Alipay" would be sent as "alipay",
        // and the body is sent as JSON. The default event name routes the reply to
        // showWxChargeData unless the Alipay case below replaces it.
        Param param = Param.newTokenInstance()
                .addUrlParam("pay_type", type.getAlias().toLowerCase())
                .addUrlParam("amount", amount)
                .setUrl(PscUrlConfig.REST_MERCHANT_RECHARGE)
                .setRequestType(Param.RequestType.JSON)
                .setEventName("event_rest_merchant_recharge");
        // Only WeChat and Alipay get a parse type here; Alipay also gets its own event name.
        switch (type) {
            case PAY_WECHAT:
                param.setConvertType(Response.getType(PscPayInfoRes.class));
                break;
            case PAY_ALIPAY:
                param.setEventName("event_rest_merchant_recharge_ali")
                        .setConvertType(Response.getMapOfType(String.class, Object.class));
                break;
        }
        // Unlike requestPayData, this post carries the text "充值中..." ("recharging...").
        postEvent(true, "充值中...", param);
    }

    @OnEvent(name = "event_rest_merchant_recharge", onBefore = false, ui = true)
    public void showWxChargeData (Response<PscPayInfoRes> response) {
        // Recharge replies are handled exactly as showWxData handles order-payment replies:
        // payInfo is serialized with Gson and given to callPay.
        if (Response.isNotDataNull(response)) {
            try {
                weiXinUtil.callPay(new Gson().toJson(response.getData().getPayInfo()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @OnEvent(name = "event_rest_merchant_recharge_ali", onBefore = false, ui = true)
    public void showAliChargeData (Response<Map<String, Object>> response) {
        // Same flow as showAliData, but for the recharge event.
        if (Response.isNotDataNull(response)) {
            aliPayUtil.callAliPay(response.getData().get("payInfo").toString());
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @OnEvent(name = "weixin_pay_result", onBefore = false, ui = true)
    public void handleWeixinPay(String result){
        // A null or empty result becomes code -1 with "支付失败!" ("payment failed!"). Any other
        // result is converted to an int code and sent with an empty message, so the view must
        // interpret the code itself.
        if(TextUtils.isEmpty(result)){
            if (mView instanceof PscPayContract.View) {
                ((PscPayContract.View) mView).showData(-1,"支付失败!");
            }
        }else{
            if (mView instanceof PscPayContract.View) {
                ((PscPayContract.View) mView).showData(TypeConverter.stringToInt(result),"");
            }
        }
    }

    @OnEvent(name = "alipay_pay_result", onBefore = false, ui = true)
    public void handleAliPay(String result){
        if (mView instanceof PscPayContract.View) {
            // Only the exact string "9000" gets "支付成功！" ("payment succeeded!"), and any other
            // result, null included, gets "支付失败！". In both cases the code passed is the result
            // converted by stringToInt.
            if(TextUtils.equals(result, "9000")){
                ((PscPayContract.View) mView).showData(TypeConverter.stringToInt(result),"支付成功！");
            }else{
                ((PscPayContract.View) mView).showData(TypeConverter.stringToInt(result),"支付失败！");
            }
        }
    }

    @Override
    protected void showErrorToast(String msg) {
        // Sends error messages to the view's showFail. A view that is not a PscPayContract.View
        // receives nothing.
        if (mView instanceof PscPayContract.View) {
            ((PscPayContract.View) mView).showFail(msg);
        }
    }
}
