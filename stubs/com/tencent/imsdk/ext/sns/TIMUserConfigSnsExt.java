// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMUserConfig;

/** Friendship settings of a login session; shares its settings with the config it was made from. */
public class TIMUserConfigSnsExt extends TIMUserConfig {
    public TIMUserConfigSnsExt(TIMUserConfig config) {
        super(config);
    }

    public TIMUserConfigSnsExt enableFriendshipStorage(boolean enable) {
        values.put("friendshipStorage", enable);
        return this;
    }

    public boolean isFriendshipStorageEnabled() {
        return Boolean.TRUE.equals(values.get("friendshipStorage"));
    }

    public TIMUserConfigSnsExt setFriendshipProxyListener(TIMFriendshipProxyListener listener) {
        values.put("friendshipProxy", listener);
        return this;
    }

    public TIMFriendshipProxyListener getFriendshipProxyListener() {
        return (TIMFriendshipProxyListener) values.get("friendshipProxy");
    }
}
