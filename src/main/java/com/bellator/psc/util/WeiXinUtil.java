/*
 * Wraps the WeChat OpenSDK. The constructor creates the IWXAPI and registers the app id. Each
 * request method first confirms through checkInstalled that WeChat is present, then builds a
 * request object and hands it to sendReq. Webpage sharing parses its JSON on the caller's thread
 * but downloads the thumbnail and sends from a ThreadPoolUtil worker; image sharing stays on the
 * caller's thread. Both kinds of sharing encode their thumbnail through toThumbData.
 */
package com.bellator.psc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.bellator.psc.main.common.PscConstants;
import com.bellator.psc.main.present.contract.PscACaBack;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * 微信支付、登录与分享。请求只经微信 OpenSDK 发给微信客户端，结果由微信回调页面
 * （wxapi 下的回调 Activity）以事件通知，这里不判定支付结果。未安装微信时提示并不发请求。
 */
public class WeiXinUtil {

    private static final String TAG = "WeiXinUtil";
    /**
     * 分享缩略图上限 32K
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /**
     * Used for the "install WeChat" toast and the login-failure toast.
     */
    private Context mContext;
    /**
     * Created and registered once per instance; every send method of the instance goes through it.
     */
    private IWXAPI mApi;

    public WeiXinUtil(Context context) {
        mContext = context;
        mApi = WXAPIFactory.createWXAPI(context, PscConstants.getAppID(), false);
        mApi.registerApp(PscConstants.getAppID());
    }

    private boolean checkInstalled() {
        // When WeChat is missing the user gets a toast, the caller gets false and no request is
        // sent.
        if (!mApi.isWXAppInstalled()) {
            ToastUtil.showToast(mContext, "请先安装微信");
            return false;
        }
        return true;
    }

    /**
     * 调起微信支付。payInfo 为服务端下发的签名参数 json：appid、partnerid、prepayid、noncestr、timestamp、package、sign。
     */
    public void callPay(String payInfo) throws JSONException {
        if (!checkInstalled()) {
            return;
        }
        // Parsed only after the install check, so malformed JSON throws JSONException to the
        // caller only when WeChat is installed; optString turns each missing key into an empty
        // string instead of failing.
        JSONObject json = new JSONObject(payInfo);
        PayReq req = new PayReq();
        req.appId = json.optString("appid");
        req.partnerId = json.optString("partnerid");
        req.prepayId = json.optString("prepayid");
        req.nonceStr = json.optString("noncestr");
        req.timeStamp = json.optString("timestamp");
        req.packageValue = json.optString("package");
        req.sign = json.optString("sign");
        req.extData = "app data";
        mApi.sendReq(req);
    }

    /**
     * 微信授权登录，授权码由微信回调页面以 "weixin_login_result" 事件送回。
     */
    public void login() {
        if (!checkInstalled()) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value comes back unchanged in WeChat's login response, so the receiving side
        // can match the response to this request.
        req.state = "psc_wx_login";
        mApi.sendReq(req);
    }

    /**
     * 授权码换 access_token 要用 AppSecret 直接请求微信服务器；本应用只经 OpenSDK 与微信交互，
     * 不在客户端换取，所以这里不回调 callBack，只提示登录未完成。
     */
    public void getAccessToken(String code, PscACaBack.PscALoginCallBack callBack) {
        LogUtil.d(TAG, "getAccessToken: code received, exchange is not done on the client");
        ToastUtil.showToast(mContext, "微信登录失败，请使用手机号登录");
    }

    /**
     * 分享网页。json 取 title、url（或 link）、desc（或 description）、icon（或 imgUrl）；
     * 这些键也可放在 "data" 对象里。scene 0 为好友，其余为朋友圈。缩略图在后台下载。
     */
    public void callWXShareUrl(String json, final int scene) {
        if (!checkInstalled()) {
            return;
        }
        final JSONObject share;
        try {
            JSONObject root = new JSONObject(json);
            // {"data":{"title":"A"}} uses the inner object; a root with no object under "data" is
            // used itself.
            share = root.optJSONObject("data") != null ? root.optJSONObject("data") : root;
        } catch (Exception e) {
            // Malformed JSON is only logged; the user sees no message and nothing is sent.
            LogUtil.e(TAG, "callWXShareUrl bad json: " + e);
            return;
        }
        // The thumbnail download is network work, so the whole build-and-send runs on a pool
        // thread and sendReq is called from there.
        ThreadPoolUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = opt(share, "url", "link", "webpageUrl");
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = opt(share, "title");
                msg.description = opt(share, "desc", "description", "content");
                String icon = opt(share, "icon", "imgUrl", "img", "thumb");
                // An empty icon skips the download; if no bitmap comes back, the message goes out
                // without a thumbnail.
                Bitmap thumb = icon.length() == 0 ? null : ImageLoaderUtil.getImageBitmap(icon);
                if (thumb != null) {
                    msg.thumbData = toThumbData(thumb, 150, 150);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The timestamp makes each transaction string differ from the ones before it.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                req.scene = toScene(scene);
                mApi.sendReq(req);
            }
        });
    }

    /**
     * 分享图片，缩略图为 width x height。
     */
    public void sharePicToWeixin(Context context, Bitmap bitmap, int width, int height, int scene) {
        // A null bitmap returns silently, before the install check and its toast.
        if (bitmap == null || !checkInstalled()) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // Scaled to exactly width x height, whatever the aspect ratio of the source.
        msg.thumbData = toThumbData(bitmap, width, height);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = toScene(scene);
        mApi.sendReq(req);
    }

    /**
     * 把图片画在白底上（去掉透明背景，微信会把透明处显示成黑色）。
     */
    public static Bitmap drawableBitmapOnWhiteBg(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // A new ARGB_8888 bitmap of the same size; the source is drawn over white and left
        // unchanged, so transparent pixels come out white.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    private static int toScene(int scene) {
        // 0 maps to a chat session; every other value, negative ones included, maps to the
        // timeline.
        return scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
    }

    /**
     * Returns the value of the first key with non-empty text, trying the keys in order, and ""
     * when none has one, so callers can call length() on the result without a null check.
     */
    private static String opt(JSONObject json, String... keys) {
        for (String key : keys) {
            String value = json.optString(key);
            if (value != null && value.length() > 0) {
                return value;
            }
        }
        return "";
    }

    private static byte[] toThumbData(Bitmap bitmap, int width, int height) {
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int quality = 100;
        byte[] data;
        // Quality goes 100, 90, and so on down to 20. After the pass at 20 it drops to 10 and the
        // loop ends, so if even quality 20 exceeds 32 KB, that output is returned as is.
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (data.length > THUMB_MAX_BYTES && quality > 10);
        return data;
    }
}
