/*
 * Conversation-list entry for one SDK conversation; type and peer id are copied once in the
 * constructor. Name, avatar, unread count and the last-message summary and time are worked out on
 * each call from the group or friend caches, the SDK and whatever last message the list has set.
 * The name falls back from cached friend, to the peer's nickname on an incoming last message, to
 * the raw id.
 */
package com.bellator.psc.imsdk.model;

import android.content.Context;

import com.bellator.psc.imsdk.activity.ChatActivity;
import com.bellator.psc.util.StringUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.message.TIMConversationExt;

/**
 * 单聊或群聊会话
 */
public class NomalConversation extends Conversation {

    private TIMConversation conversation;
    /**
     * Null until setLastMessage runs; while null the summary is empty and the time is 0.
     */
    private Message lastMessage;

    public NomalConversation(TIMConversation conversation) {
        this.conversation = conversation;
        // type and identify are inherited fields, fixed here from the SDK conversation.
        this.type = conversation.getType();
        this.identify = conversation.getPeer();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /**
     * 最后一条消息，清空聊天记录后为 null
     */
    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * 单聊：好友显示备注或昵称，不是好友显示对方发来消息上的昵称，都没有显示账号；群聊：群名称
     */
    @Override
    public String getName() {
        if (type == TIMConversationType.Group) {
            return GroupInfo.getInstance().getGroupName(identify);
        }
        // Null means the peer is not in the friend cache, so the name falls back further.
        FriendProfile friend = FriendshipInfo.getInstance().getProfile(identify);
        if (friend != null) {
            return friend.getName();
        }
        // Only an incoming message is used, since a sent message's sender profile is the current
        // user's own.
        if (lastMessage != null && !lastMessage.isSelf()) {
            TIMUserProfile profile = lastMessage.getMessage().getSenderProfile();
            if (profile != null && !StringUtils.isEmpty(profile.getNickName())) {
                return profile.getNickName();
            }
        }
        return identify;
    }

    @Override
    public String getAvatarUrl() {
        if (type == TIMConversationType.Group) {
            return GroupInfo.getInstance().getGroupFaceUrl(identify);
        }
        FriendProfile friend = FriendshipInfo.getInstance().getProfile(identify);
        // A one-to-one peer who is not a cached friend gets a null avatar url.
        return friend == null ? null : friend.getAvatarUrl();
    }

    @Override
    public long getUnreadNum() {
        // Read from the SDK on each call, not cached.
        return new TIMConversationExt(conversation).getUnreadMessageNum();
    }

    @Override
    public String getLastMessageSummary() {
        return lastMessage == null ? "" : lastMessage.getSummary();
    }

    @Override
    public long getLastMessageTime() {
        return lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
    }

    @Override
    public void navToDetail(Context context) {
        // The avatar url is resolved at the moment of opening and handed to the chat screen.
        ChatActivity.navToChat(context, identify, type, getAvatarUrl());
    }
}
