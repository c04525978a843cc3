/*
 * Receives group join pendency items, either as a full list or as the latest item with its unread
 * count.
 */
package com.bellator.psc.imsdk.viewfeatures;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.List;

/**
 * 用于申请加群或者邀请加群的管理消息
 */

public interface GroupManageMessageView {
    void onGetGroupManageMessage(List<TIMGroupPendencyItem> groupPendencyList);

    void onGetGroupManageLastMessage(TIMGroupPendencyItem item, long unreadCount);
}
