/*
 * Drives one chat screen against a single SDK conversation looked up at construction. start
 * subscribes to the message and other-event hubs and loads the newest page; stop must be called to
 * unsubscribe, or updates keep reaching this presenter and its view. Paging runs through
 * getMessage, which allows one request at a time. update filters hub events to this conversation
 * by type and peer and forwards new, revoked, read-receipt and clear events to the view, marking
 * the conversation read after new messages arrive.
 */
package com.bellator.psc.imsdk.presenter;

import com.bellator.psc.imsdk.event.MessageEvent;
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.imsdk.viewfeatures.ChatView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 一个会话的聊天：发送消息、分页读取历史、接收这个会话的新消息和撤回，并标记已读。
 * view 可以为 null（只发送消息，不显示）。
 */
public class ChatPresenter implements Observer {

    /**
     * Messages requested per history page.
     */
    private static final int PAGE_SIZE = 20;

    private ChatView view;
    private TIMConversation conversation;
    /**
     * True while a page request is pending; both callbacks reset it, so a failed fetch does not
     * block later paging.
     */
    private boolean isGettingMessage;

    public ChatPresenter(ChatView view, String identify, TIMConversationType type) {
        this.view = view;
        this.conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /**
     * 开始接收消息（含撤回和已读回执）并读取最近的一页
     */
    public void start() {
        // The message hub is initialised with the SDK user config on every start, before this
        // presenter subscribes.
        MessageEvent.getInstance().init(TIMManager.getInstance().getUserConfig());
        MessageEvent.getInstance().addObserver(this);
        OtherMessageEvent.getInstance().addObserver(this);
        // null asks for the newest page.
        getMessage(null);
    }

    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        OtherMessageEvent.getInstance().deleteObserver(this);
    }

    /**
     * 发送消息，结果交给 onSendMessageSuccess / onSendMessageFail
     */
    public void sendMessage(final TIMMessage message) {
        // On failure the view gets the original message, on success the one the SDK returns; with
        // a null view both results are dropped.
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (view != null) {
                    view.onSendMessageFail(code, desc, message);
                }
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                if (view != null) {
                    view.onSendMessageSuccess(msg);
                }
            }
        });
    }

    /**
     * 读取 last 之前的一页消息（last 为 null 时读最新的），新的在前交给 showMessage(List)
     */
    public void getMessage(TIMMessage last) {
        // A request made while one is pending is dropped, not queued, and with no view nothing is
        // fetched.
        if (isGettingMessage || view == null) {
            return;
        }
        isGettingMessage = true;
        // For example, passing the oldest shown message as last loads up to 20 messages before it.
        new TIMConversationExt(conversation).getMessage(PAGE_SIZE, last, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                isGettingMessage = false;
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                isGettingMessage = false;
                view.showMessage(messages);
                // Each loaded page, older ones included, marks the whole conversation read again.
                readMessages();
            }
        });
    }

    /**
     * 把这个会话的消息都标为已读
     */
    public void readMessages() {
        new TIMConversationExt(conversation).setReadMessage(null, null);
    }

    private boolean isThisConversation(TIMConversationType type, String peer) {
        // Type and peer must both match, so a one-to-one chat and a group sharing an id stay
        // apart; a null peer argument gives false.
        return conversation.getType() == type && conversation.getPeer().equals(peer);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Without a view every event is ignored.
        if (view == null) {
            return;
        }
        if (observable instanceof MessageEvent) {
            if (data instanceof TIMMessage) {
                TIMMessage msg = (TIMMessage) data;
                // A message with no conversation is skipped.
                if (msg.getConversation() != null
                        && isThisConversation(msg.getConversation().getType(), msg.getConversation().getPeer())) {
                    view.showMessage(msg);
                    readMessages();
                }
            } else if (data instanceof TIMMessageLocator) {
                TIMMessageLocator locator = (TIMMessageLocator) data;
                if (isThisConversation(locator.getConversationType(), locator.getConversationId())) {
                    view.showRevokeMessage(locator);
                }
            } else if (data instanceof MessageEvent.NotifyMsgCmd) {
                // 已读回执：消息的已读状态变了
                view.showUpdateMessage((TIMMessage) ((MessageEvent.NotifyMsgCmd) data).data);
            }
        } else if (observable instanceof OtherMessageEvent) {
            // The data is cast to NotifyCmd unchecked; Clear is matched by peer id alone, without
            // the conversation type.
            OtherMessageEvent.NotifyCmd cmd = (OtherMessageEvent.NotifyCmd) data;
            if (cmd.type == OtherMessageEvent.NotifyType.Clear && conversation.getPeer().equals(cmd.data)) {
                view.clearAllMessage();
            }
        }
    }
}
