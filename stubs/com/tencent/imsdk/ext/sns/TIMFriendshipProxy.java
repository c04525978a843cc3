// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

/** Reads the logged-in user's friends at once, without a callback. */
public class TIMFriendshipProxy {
    private static final TIMFriendshipProxy instance = new TIMFriendshipProxy();

    public static TIMFriendshipProxy getInstance() {
        return instance;
    }

    public List<TIMUserProfile> getFriends() {
        return TIMFriendshipManagerExt.friendProfiles(IMStore.self(), null);
    }

    /** The friends among identifiers. */
    public List<TIMUserProfile> getFriendsById(List<String> identifiers) {
        return TIMFriendshipManagerExt.friendProfiles(IMStore.self(), identifiers);
    }
}
