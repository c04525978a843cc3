/*
 * Callbacks reporting the friend status of add, delete and change-group operations; delete and
 * change-group also pass the affected identifier.
 */
package com.bellator.psc.imsdk.viewfeatures;

import com.tencent.imsdk.ext.sns.TIMFriendStatus;

/**
 * 好友关系管理相关功能，如添加、删除等等
 */

public interface FriendshipManageView {
    void onAddFriend(TIMFriendStatus timFriendStatus);

    void onDelFriend(TIMFriendStatus timFriendStatus, String identify);

    void onChangeGroup(TIMFriendStatus timFriendStatus, String identify);
}
