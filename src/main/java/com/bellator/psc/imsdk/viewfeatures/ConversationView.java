/*
 * Callbacks through which conversation logic drives a conversation list view. It hands over the
 * initial IM SDK conversation list and requests refreshes. It also pushes a changed message,
 * updated group cache info, a new chat with its notify type, and friendship updates.
 */
package com.bellator.psc.imsdk.viewfeatures;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.bellator.psc.imsdk.event.OtherMessageEvent;

import java.util.List;

public interface ConversationView extends MvpView {
    /**
     * 初始化会话列表
     */
    void initView(List<TIMConversation> conversationList);

    /**
     * 清除会话列表某个聊天消息
     *
     * @param peer
     */
    void clearLocalMessage(String peer);

    /**
     * 刷新
     */
    void refresh();

    /**
     * 修改指定会话
     *
     * @param conversation
     */
    void updateMessage(TIMMessage conversation);

    /**
     * 更新群信息,当群名称修改时执行更新
     *
     * @param timGroupCacheInfo
     */
    void updateGroupInfo(TIMGroupCacheInfo timGroupCacheInfo);

    /**
     * 开始新的聊天
     *
     * @param object
     * @param type
     */
    void startNewChat(Object object, OtherMessageEvent.NotifyType type);

    /**
     * 跟新联系人
     */
    void updateFriendshipMessage();

    /**
     * The conversation is named by a string identifier, as clearLocalMessage names one by peer.
     */
    void removeConversation(String identify);
}
