/*
 * Process-wide holder for the logged-in IM account's id, signature and last fetched profile; it
 * only stores what callers set.
 */
package com.bellator.psc.imsdk.model;

import com.tencent.imsdk.TIMUserProfile;

/**
 * 当前登录 IM 的用户：账号、签名和最近一次取到的个人资料。
 */
public class IMUserInfo {

    private static IMUserInfo instance = new IMUserInfo();

    private String id;
    private String userSig;
    private TIMUserProfile timUserProfile;

    private IMUserInfo() {
    }

    public static IMUserInfo getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }

    /**
     * 退出登录时传 null，同时清掉签名和资料
     */
    public void setId(String id) {
        this.id = id;
        // Only a null id clears the other fields. Switching to another non-null id keeps the old
        // signature and profile until they are set again.
        if (id == null) {
            userSig = null;
            timUserProfile = null;
        }
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public TIMUserProfile getTimUserProfile() {
        return timUserProfile;
    }

    public void setTimUserProfile(TIMUserProfile timUserProfile) {
        this.timUserProfile = timUserProfile;
    }
}
