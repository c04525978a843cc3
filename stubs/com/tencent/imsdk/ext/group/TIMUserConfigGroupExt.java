// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMUserConfig;

/** Group settings of a login session; shares its settings with the config it was made from. */
public class TIMUserConfigGroupExt extends TIMUserConfig {
    public TIMUserConfigGroupExt(TIMUserConfig config) {
        super(config);
    }

    public TIMUserConfigGroupExt enableGroupStorage(boolean enable) {
        values.put("groupStorage", enable);
        return this;
    }

    public boolean isGroupStorageEnabled() {
        return Boolean.TRUE.equals(values.get("groupStorage"));
    }

    public TIMUserConfigGroupExt setGroupAssistantListener(TIMGroupAssistantListener listener) {
        values.put("groupAssistant", listener);
        return this;
    }

    public TIMGroupAssistantListener getGroupAssistantListener() {
        return (TIMGroupAssistantListener) values.get("groupAssistant");
    }
}
