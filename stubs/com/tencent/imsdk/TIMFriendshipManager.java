// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Profiles: read anyone's, change the logged-in user's. Friends are in ext.sns.TIMFriendshipManagerExt. */
public class TIMFriendshipManager {
    public static final long TIM_PROFILE_FLAG_NICK = 0x1;
    public static final long TIM_PROFILE_FLAG_ALLOW_TYPE = 0x2;
    public static final long TIM_PROFILE_FLAG_FACE_URL = 0x4;
    public static final long TIM_PROFILE_FLAG_REMARK = 0x8;
    public static final long TIM_PROFILE_FLAG_GROUP = 0x10;
    public static final long TIM_PROFILE_FLAG_SELF_SIGNATURE = 0x20;
    /** Kinds of future friends for TIMFriendshipManagerExt.getFutureFriends (0 means all but recommendations). */
    public static final long TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE = 0x1;
    public static final long TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE = 0x2;
    public static final long TIM_FUTURE_FRIEND_RECOMMEND_TYPE = 0x4;
    public static final long TIM_FUTURE_FRIEND_DECIDE_TYPE = 0x8;

    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        if (IMStore.notLoggedIn(cb)) return;
        IMStore.ok(cb, IMStore.profileFor(IMStore.self(), IMStore.self()));
    }

    /**
     * The profiles of the identifiers that are accounts (that have logged in or have a stored
     * profile), in the same order; ids that are no account are left out, and when none is an
     * account the lookup fails with ERR_NO_SUCH_USER.
     */
    public void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> cb) {
        if (IMStore.notLoggedIn(cb)) return;
        if (identifiers == null || identifiers.isEmpty()) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMS, "no identifiers");
            return;
        }
        List<TIMUserProfile> list = new ArrayList<>();
        for (String id : identifiers) {
            if (id != null && IMStore.profiles.containsKey(id)) list.add(IMStore.profileFor(IMStore.self(), id));
        }
        if (list.isEmpty()) IMStore.fail(cb, IMStore.ERR_NO_SUCH_USER, "no such user");
        else IMStore.ok(cb, list);
    }

    /** Stores the fields set in param into the logged-in user's profile. */
    public void modifyProfile(ModifyUserProfileParam param, TIMCallBack cb) {
        if (IMStore.notLoggedIn(cb)) return;
        if (param == null) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMS, "no param");
            return;
        }
        TIMUserProfile p = IMStore.profileOf(IMStore.self());
        if (param.nickname != null) p.nickName = param.nickname;
        if (param.faceUrl != null) p.faceUrl = param.faceUrl;
        if (param.selfSignature != null) p.selfSignature = param.selfSignature;
        if (param.location != null) p.location = param.location;
        if (param.allowType != null) p.allowType = param.allowType;
        if (param.customInfo != null) p.customInfo.putAll(param.customInfo);
        IMStore.ok(cb);
    }

    /** The profile fields to change; what is not set stays as it is. */
    public static class ModifyUserProfileParam {
        String nickname;
        String faceUrl;
        String selfSignature;
        String location;
        TIMFriendAllowType allowType;
        Map<String, byte[]> customInfo;

        public ModifyUserProfileParam setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public ModifyUserProfileParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            return this;
        }

        public ModifyUserProfileParam setSelfSignature(String selfSignature) {
            this.selfSignature = selfSignature;
            return this;
        }

        public ModifyUserProfileParam setLocation(String location) {
            this.location = location;
            return this;
        }

        public ModifyUserProfileParam setAllowType(TIMFriendAllowType allowType) {
            this.allowType = allowType;
            return this;
        }

        public ModifyUserProfileParam setCustomInfo(Map<String, byte[]> customInfo) {
            this.customInfo = customInfo == null ? null : new HashMap<>(customInfo);
            return this;
        }
    }
}
