// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;

/** The logged-in user's own place in a group. */
public class TIMGroupSelfInfo {
    private final TIMGroupMemberRoleType role;
    private final TIMGroupReceiveMessageOpt recvOpt;
    private final long joinTime;
    private final String nameCard;

    TIMGroupSelfInfo(IMStore.Group g, String user) {
        TIMGroupMemberInfo m = g.members.get(user);
        role = g.role(user);
        recvOpt = g.recvOpt(user);
        joinTime = m == null ? 0 : m.getJoinTime();
        nameCard = m == null ? "" : m.getNameCard();
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public TIMGroupReceiveMessageOpt getRecvMsgOption() {
        return recvOpt;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public String getNameCard() {
        return nameCard;
    }
}
