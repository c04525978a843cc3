// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

/** Hears friend-list changes of the logged-in user (set through TIMUserConfigSnsExt). */
public interface TIMFriendshipProxyListener {
    void onAddFriends(List<TIMUserProfile> users);

    void onDelFriends(List<String> identifiers);

    void onFriendProfileUpdate(List<TIMUserProfile> profiles);

    void onAddFriendReqs(List<TIMSNSChangeInfo> reqs);
}
