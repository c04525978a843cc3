// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;

import java.util.ArrayList;
import java.util.List;

/** Friendship notice (request received, friend added or deleted) put into the user's System conversation. */
public class TIMSNSSystemElem extends TIMElem {
    private final TIMSNSSystemType subType;
    private final List<TIMSNSChangeInfo> infos;

    TIMSNSSystemElem(TIMSNSSystemType subType, List<TIMSNSChangeInfo> infos) {
        type = TIMElemType.SNSTips;
        this.subType = subType;
        this.infos = infos;
    }

    public TIMSNSSystemType getSubType() {
        return subType;
    }

    /** The users the notice is about (whatever its sub type). */
    public List<String> getRequestAddFriendUserList() {
        List<String> ids = new ArrayList<>();
        for (TIMSNSChangeInfo i : infos) ids.add(i.getIdentifier());
        return ids;
    }

    /** The users the notice is about, with the request's words (whatever its sub type). */
    public List<TIMSNSChangeInfo> getFriendAddPendencyList() {
        return infos;
    }
}
