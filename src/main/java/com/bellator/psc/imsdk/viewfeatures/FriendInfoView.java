/*
 * View callback that receives a list of IM SDK user profiles.
 */
package com.bellator.psc.imsdk.viewfeatures;

import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

/**
 * 好友详情
 */

public interface FriendInfoView {
    void showUserInfo(List<TIMUserProfile> list);
}
