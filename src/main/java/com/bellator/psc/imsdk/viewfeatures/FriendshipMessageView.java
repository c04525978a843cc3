/*
 * Receives friendship pending items, either the latest one with an unread count or a full list.
 */
package com.bellator.psc.imsdk.viewfeatures;

import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.List;

public interface FriendshipMessageView {
    void onGetFriendshipLastMessage(TIMFriendFutureItem future, long unread);

    void onGetFriendshipMessage(List<TIMFriendFutureItem> futures);
}
