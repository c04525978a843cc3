// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMStore;

/** One group in the list of the logged-in user's groups. */
public class TIMGroupBaseInfo {
    private final String groupId;
    private final String groupName;
    private final String groupType;
    private final String faceUrl;
    private final TIMGroupSelfInfo selfInfo;

    TIMGroupBaseInfo(IMStore.Group g, String user) {
        groupId = g.id;
        groupName = g.name;
        groupType = g.type;
        faceUrl = g.faceUrl;
        selfInfo = new TIMGroupSelfInfo(g, user);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public TIMGroupSelfInfo getSelfInfo() {
        return selfInfo;
    }
}
