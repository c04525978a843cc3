/*
 * Reuses the parent's intent handling and finishing but replaces onResp. Only payment responses
 * are posted, with errCode turned into text (0 becomes "0"), and login responses are not forwarded
 * here.
 */
package com.bellator.psc.wxapi;

import com.bellator.psc.main.common.PscEvents;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付的回调页面（类名由 OpenSDK 规定）。支付结果 errCode 以字符串经 "weixin_pay_result" 事件送出，随后关闭。
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PscEventBus.postEvent(PscEvents.WEIXIN_PAY_RESULT, String.valueOf(resp.errCode));
        }
    }
}
