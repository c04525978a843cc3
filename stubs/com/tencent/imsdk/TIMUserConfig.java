// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Listeners of a login session. The ext configs (TIMUserConfigMsgExt, ...GroupExt, ...SnsExt) made
 * from a config share its settings, so whatever is set on any of them is seen by TIMManager.
 */
public class TIMUserConfig {
    protected final Map<String, Object> values;

    public TIMUserConfig() {
        values = new HashMap<>();
    }

    protected TIMUserConfig(TIMUserConfig base) {
        values = base == null ? new HashMap<String, Object>() : base.values;
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        values.put("userStatus", listener);
        return this;
    }

    public TIMUserStatusListener getUserStatusListener() {
        return (TIMUserStatusListener) values.get("userStatus");
    }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        values.put("conn", listener);
        return this;
    }

    public TIMConnListener getConnectionListener() {
        return (TIMConnListener) values.get("conn");
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        values.put("refresh", listener);
        return this;
    }

    public TIMRefreshListener getRefreshListener() {
        return (TIMRefreshListener) values.get("refresh");
    }

    public TIMUserConfig setGroupEventListener(TIMGroupEventListener listener) {
        values.put("groupEvent", listener);
        return this;
    }

    public TIMGroupEventListener getGroupEventListener() {
        return (TIMGroupEventListener) values.get("groupEvent");
    }

    public TIMUserConfig setUploadProgressListener(TIMUploadProgressListener listener) {
        values.put("upload", listener);
        return this;
    }

    public TIMUploadProgressListener getUploadProgressListener() {
        return (TIMUploadProgressListener) values.get("upload");
    }
}
