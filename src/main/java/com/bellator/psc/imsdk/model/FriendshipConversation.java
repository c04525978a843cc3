/*
 * Stands for the friend-request entry in the conversation list. It holds the latest
 * TIMFriendFutureItem and an unread count, both set from outside, and it takes the summary line
 * and the sort time from that item. Its fixed identify and System type make any two instances
 * equal under Conversation.equals.
 */
package com.bellator.psc.imsdk.model;

import android.content.Context;
import android.content.Intent;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.activity.FriendshipManageMessageActivity;
import com.bellator.psc.util.StringUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

/**
 * 会话列表里的“新朋友”入口：显示最近一条好友申请和未读申请数，点击打开好友申请列表
 */
public class FriendshipConversation extends Conversation {

    /**
     * May be null; the summary is then empty and the time is 0.
     */
    private TIMFriendFutureItem lastMessage;
    private long unreadCount;

    public FriendshipConversation(TIMFriendFutureItem message) {
        this.lastMessage = message;
        this.identify = "system_friendship";
        this.type = TIMConversationType.System;
    }

    public void setLastMessage(TIMFriendFutureItem message) {
        this.lastMessage = message;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public String getName() {
        return OrderApplication.getContext().getString(R.string.conversation_system_friend);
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
        TIMUserProfile profile = lastMessage.getProfile();
        // Falls back to the identifier when the profile is missing or its nickname is empty.
        String name = profile != null && !StringUtils.isEmpty(profile.getNickName())
                ? profile.getNickName() : lastMessage.getIdentifier();
        // Incoming requests, outgoing requests and accepted friendships each get their own
        // sentence; any other type gives an empty summary.
        switch (lastMessage.getType()) {
            case TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE:
                return name + "请求添加你为好友";
            case TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE:
                return "你请求添加" + name + "为好友";
            case TIM_FUTURE_FRIEND_DECIDE_TYPE:
                return "你和" + name + "已成为好友";
            default:
                return "";
        }
    }

    @Override
    public long getLastMessageTime() {
        // A missing item reports time 0, which under Conversation.compareTo sorts after every row
        // that has a real time.
        return lastMessage == null ? 0 : lastMessage.getAddTime();
    }

    @Override
    public void navToDetail(Context context) {
        // The count is zeroed before the activity opens, so the row shows no unread count the next
        // time the list redraws.
        unreadCount = 0;
        context.startActivity(new Intent(context, FriendshipManageMessageActivity.class));
    }
}
