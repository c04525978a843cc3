// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMStore;

import java.util.ArrayList;
import java.util.List;

/** Reads the logged-in user's groups at once, without a callback. */
public class TIMGroupAssistant {
    private static final TIMGroupAssistant instance = new TIMGroupAssistant();

    public static TIMGroupAssistant getInstance() {
        return instance;
    }

    /** The user's groups among groupIds (all the user's groups when null). */
    public List<TIMGroupCacheInfo> getGroups(List<String> groupIds) {
        List<TIMGroupCacheInfo> list = new ArrayList<>();
        String self = IMStore.self();
        for (IMStore.Group g : IMStore.groups.values()) {
            if (g.members.containsKey(self) && (groupIds == null || groupIds.contains(g.id))) {
                list.add(new TIMGroupCacheInfo(g, self));
            }
        }
        return list;
    }

    public TIMGroupCacheInfo queryGroupInfo(String groupId) {
        IMStore.Group g = groupId == null ? null : IMStore.groups.get(groupId);
        return g == null || !g.members.containsKey(IMStore.self()) ? null : new TIMGroupCacheInfo(g, IMStore.self());
    }
}
