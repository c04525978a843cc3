/*
 * Feeds the conversation list screen. The constructor subscribes to four event hubs, so stop must
 * be called to unsubscribe. getConversation hands the whole SDK list to the view at once, then
 * asks for the newest message of each one-to-one and group conversation; each reply reaches the
 * view separately and in no fixed order through updateMessage. update sends new messages, revokes,
 * group cache changes, clear requests and new-chat requests to the matching view method, and a
 * refresh event reruns getConversation.
 */
package com.bellator.psc.imsdk.presenter;

import com.bellator.psc.imsdk.event.GroupEvent;
import com.bellator.psc.imsdk.event.MessageEvent;
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.imsdk.event.RefreshEvent;
import com.bellator.psc.imsdk.viewfeatures.ConversationView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 会话列表：读取会话和各自的最后一条消息，并把新消息、群变化、登录刷新和清空/发起聊天的通知转给界面
 */
public class ConversationPresenter implements Observer {

    /**
     * Used without a null check on every path, so a non-null view is required.
     */
    private ConversationView view;

    public ConversationPresenter(ConversationView view) {
        this.view = view;
        // Subscribing in the constructor means events can arrive before getConversation is first
        // called.
        MessageEvent.getInstance().addObserver(this);
        GroupEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        OtherMessageEvent.getInstance().addObserver(this);
    }

    /**
     * 读取全部会话交给 initView，再把单聊、群聊各自的最后一条消息交给 updateMessage
     */
    public void getConversation() {
        List<TIMConversation> list = TIMManagerExt.getInstance().getConversationList();
        // initView gets every conversation, including types other than one-to-one and group, which
        // receive no last message below.
        view.initView(list);
        for (TIMConversation conversation : list) {
            if (conversation.getType() != TIMConversationType.C2C && conversation.getType() != TIMConversationType.Group) {
                continue;
            }
            // A count of 1 with a null start fetches only the newest message; errors are ignored
            // and send nothing to the view.
            new TIMConversationExt(conversation).getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    // An empty conversation sends no update.
                    if (!messages.isEmpty()) {
                        view.updateMessage(messages.get(0));
                    }
                }
            });
        }
    }

    /**
     * 不再接收通知
     */
    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        GroupEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
        OtherMessageEvent.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            // Null data is forwarded too, so updateMessage must accept null.
            if (data == null || data instanceof TIMMessage) {
                view.updateMessage((TIMMessage) data);
            } else if (data instanceof TIMMessageLocator) {
                // 撤回后最后一条消息的摘要变了
                view.refresh();
            }
        } else if (observable instanceof GroupEvent) {
            // The data is cast unchecked; ADD and UPDATE carry a group cache entry and DEL carries
            // the group id, per the casts below.
            GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
            switch (cmd.type) {
                case ADD:
                case UPDATE:
                    view.updateGroupInfo((TIMGroupCacheInfo) cmd.data);
                    break;
                case DEL:
                    view.removeConversation((String) cmd.data);
                    break;
                default:
                    break;
            }
        } else if (observable instanceof RefreshEvent) {
            // Any refresh event reloads the whole list, whatever its data.
            getConversation();
        } else if (observable instanceof OtherMessageEvent) {
            OtherMessageEvent.NotifyCmd cmd = (OtherMessageEvent.NotifyCmd) data;
            switch (cmd.type) {
                case Clear:
                    // Clear carries the peer id of the conversation to empty.
                    view.clearLocalMessage((String) cmd.data);
                    break;
                case C2Chat:
                case GroupChat:
                    // Both new-chat types pass the untyped data together with the command type,
                    // leaving the view to tell them apart.
                    view.startNewChat(cmd.data, cmd.type);
                    break;
                default:
                    break;
            }
        }
    }
}
