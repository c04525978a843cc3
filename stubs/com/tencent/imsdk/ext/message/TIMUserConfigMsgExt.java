// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMUploadProgressListener;
import com.tencent.imsdk.TIMUserConfig;

/** Message settings of a login session; shares its settings with the config it was made from. */
public class TIMUserConfigMsgExt extends TIMUserConfig {
    public TIMUserConfigMsgExt(TIMUserConfig config) {
        super(config);
    }

    public TIMUserConfigMsgExt enableStorage(boolean enable) {
        values.put("storage", enable);
        return this;
    }

    public TIMUserConfigMsgExt enableReadReceipt(boolean enable) {
        values.put("readReceipt", enable);
        return this;
    }

    public boolean isReadReceiptEnabled() {
        return Boolean.TRUE.equals(values.get("readReceipt"));
    }

    public TIMUserConfigMsgExt enableRecentContact(boolean enable) {
        values.put("recentContact", enable);
        return this;
    }

    public TIMUserConfigMsgExt setMessageRevokedListener(TIMMessageRevokedListener listener) {
        values.put("revoked", listener);
        return this;
    }

    public TIMMessageRevokedListener getMessageRevokedListener() {
        return (TIMMessageRevokedListener) values.get("revoked");
    }

    /** The receipt listener; it hears read receipts only when enableReadReceipt(true) was set. */
    public TIMUserConfigMsgExt setMessageReceiptListener(TIMMessageReceiptListener listener) {
        values.put("receipt", listener);
        return this;
    }

    public TIMMessageReceiptListener getMessageReceiptListener() {
        return isReadReceiptEnabled() ? (TIMMessageReceiptListener) values.get("receipt") : null;
    }

    @Override
    public TIMUserConfigMsgExt setUploadProgressListener(TIMUploadProgressListener listener) {
        super.setUploadProgressListener(listener);
        return this;
    }
}
