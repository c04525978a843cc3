// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMUserProfile;

/** A friend request as the viewer sees it; identifier and profile are the other side's. */
public class TIMFriendFutureItem {
    private final IMStore.Request request;
    private final String viewer;

    TIMFriendFutureItem(IMStore.Request request, String viewer) {
        this.request = request;
        this.viewer = viewer;
    }

    public String getIdentifier() {
        return viewer.equals(request.from) ? request.to : request.from;
    }

    public TIMFutureFriendType getType() {
        if (request.status == 1) return TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE;
        return viewer.equals(request.to) ? TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE
                : TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE;
    }

    public TIMUserProfile getProfile() {
        return IMStore.profileFor(viewer, getIdentifier());
    }

    public String getAddWording() {
        return request.wording;
    }

    public String getAddSource() {
        return request.source;
    }

    /** Seconds since 1970. */
    public long getAddTime() {
        return request.time;
    }
}
