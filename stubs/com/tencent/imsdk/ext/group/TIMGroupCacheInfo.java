// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMStore;

/** A group's details together with the logged-in user's own place in it. */
public class TIMGroupCacheInfo {
    private final TIMGroupDetailInfo groupInfo;
    private final TIMGroupSelfInfo selfInfo;

    TIMGroupCacheInfo(IMStore.Group g, String user) {
        groupInfo = new TIMGroupDetailInfo(g);
        selfInfo = new TIMGroupSelfInfo(g, user);
    }

    public TIMGroupDetailInfo getGroupInfo() {
        return groupInfo;
    }

    public TIMGroupSelfInfo getSelfInfo() {
        return selfInfo;
    }
}
