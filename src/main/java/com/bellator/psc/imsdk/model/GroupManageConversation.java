/*
 * Stands for the group join-request entry in the conversation list. It holds the latest
 * TIMGroupPendencyItem and an unread count, both set from outside. Its fixed identify and System
 * type make all instances equal to one another under Conversation.equals, and unequal to
 * FriendshipConversation because the class differs.
 */
package com.bellator.psc.imsdk.model;

import android.content.Context;
import android.content.Intent;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.activity.FriendshipManageMessageActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

/**
 * 会话列表里的“群通知”入口：显示最近一条入群申请和未读数，点击打开入群申请列表
 */
public class GroupManageConversation extends Conversation {

    private TIMGroupPendencyItem lastMessage;
    private long unreadCount;

    public GroupManageConversation(TIMGroupPendencyItem message) {
        this.lastMessage = message;
        this.identify = "system_group_manage";
        this.type = TIMConversationType.System;
    }

    public void setLastMessage(TIMGroupPendencyItem message) {
        this.lastMessage = message;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public String getName() {
        return OrderApplication.getContext().getString(R.string.conversation_system_group);
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public long getUnreadNum() {
        return unreadCount;
    }

    @Override
    public String getLastMessageSummary() {
        if (lastMessage == null) {
            return "";
        }
        // GroupInfo falls back to the group id when the group is not in the local cache, so the
        // summary still names the group somehow.
        String group = GroupInfo.getInstance().getGroupName(lastMessage.getGroupId());
        // The requester appears as a raw user id, not a nickname.
        return lastMessage.getFromUser() + "申请加入" + group;
    }

    @Override
    public long getLastMessageTime() {
        // A missing item reports 0 and sorts after rows that have a real time.
        return lastMessage == null ? 0 : lastMessage.getAddTime();
    }

    @Override
    public void navToDetail(Context context) {
        unreadCount = 0;
        // Opens the same screen as the friend-request entry, switched to join requests by
        // EXTRA_GROUP.
        context.startActivity(new Intent(context, FriendshipManageMessageActivity.class)
                .putExtra(FriendshipManageMessageActivity.EXTRA_GROUP, true));
    }
}
