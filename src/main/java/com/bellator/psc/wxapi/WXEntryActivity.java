/*
 * Receives callbacks from the WeChat OpenSDK. Each starting or new intent goes to the SDK's
 * handleIntent with this activity as the handler, and then the activity finishes. A login
 * authorization response is forwarded as an event on the app's event bus; requests and other
 * responses are ignored.
 */
package com.bellator.psc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellator.psc.main.common.PscConstants;
import com.bellator.psc.main.common.PscEvents;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录、分享的回调页面（类名由 OpenSDK 规定）。登录授权码以 "weixin_login_result" 事件送出，随后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, PscConstants.getAppID(), false);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback intent.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        mApi.handleIntent(intent, this);
        // finish is called after every hand-off, whatever response arrived, so the page closes
        // each time.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // Only SendAuth responses are forwarded, and only their authorization code is posted.
            PscEventBus.postEvent(PscEvents.WEIXIN_LOGIN_RESULT, ((SendAuth.Resp) resp).code);
        }
    }
}
