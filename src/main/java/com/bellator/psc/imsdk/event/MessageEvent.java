/*
 * A singleton that forwards IM SDK events to java.util.Observable observers. New messages arrive
 * as TIMMessage, revocations as TIMMessageLocator, upload progress as NotifyCmd, and read receipts
 * as NotifyMsgCmd for a message fetched from the receipt's conversation. The constructor registers
 * for new messages, while init wraps a user config so that revocation, receipt and upload
 * callbacks point here too. clear unregisters and drops the instance. Observers tell the events
 * apart by the argument's type.
 */
package com.bellator.psc.imsdk.event;

import android.util.Log;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMUploadProgressListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;
import com.tencent.imsdk.ext.message.TIMMessageReceiptListener;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

import java.util.List;
import java.util.Observable;

/**
 * 消息监听，分发消息
 */
public class MessageEvent extends Observable implements TIMMessageListener, TIMMessageRevokedListener, TIMUploadProgressListener,
        TIMMessageReceiptListener {

    private static final String TAG = "MessageEvent";
    /**
     * volatile lets the double-checked check in getInstance see a fully built instance without
     * taking the lock.
     */
    private static volatile MessageEvent instance;

    private MessageEvent() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public TIMUserConfig init(TIMUserConfig inConfig) {
        TIMUserConfigMsgExt config =  new TIMUserConfigMsgExt(inConfig);
        // 开启消息已读回执
        config.enableReadReceipt(true);
        // 设置收到消息撤回回调
        config.setMessageRevokedListener(this);
        // 设置收到消息已读回执回调
        config.setMessageReceiptListener(this);

        config.setUploadProgressListener(this);
        return config;
    }


    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }


    @Override
    public boolean onNewMessages(List<TIMMessage> list) {

        for (TIMMessage msg : list) {
            // Observable only notifies after setChanged, and notifyObservers clears the flag
            // again, so each message needs its own call.
            setChanged();
            notifyObservers(msg);
        }

        return false;
    }

    /**
     * Publishes one message exactly as onNewMessages does for each message in a list.
     */
    public void onNewMessage(TIMMessage msg) {
        setChanged();
        notifyObservers(msg);
    }

    public void clear() {
        TIMManager.getInstance().removeMessageListener(this);
        // The next getInstance builds and registers a new instance; observers added to this one do
        // not carry over.
        instance = null;
    }

    /**
     * 消息撤回通知的回调, 消息定位符 TIMMessageLocator.
     */
    @Override
    public void onMessageRevoked(TIMMessageLocator locator) {
        setChanged();
        notifyObservers(locator);
    }

    /**
     * 文件上传进度的回调
     */

    private TIMMessage currentMessage = null;
    /**
     * These fields hold the one upload being tracked between progress callbacks.
     */
    private int currentProgress = 0;

    /**
     * Tracks one upload at a time; progress for other messages is ignored until the current one
     * reaches 100 or is no longer sending. Repeated values are dropped, and 100 only resets
     * tracking without notifying.
     */
    @Override
    public void onMessagesUpdate(TIMMessage message, int i, int i1, int progress) {
        Log.i(TAG, "onMessagesUpdate: " + progress);
        // 只跟踪当前正在上传的消息，进度到100时重置
        if (currentMessage != null && !currentMessage.equals(message)
                && currentMessage.status() != TIMMessageStatus.Sending) {
            currentMessage = null;
            currentProgress = 0;
        }
        // For example, while message A is tracked at 40, an update for B is dropped if A is still
        // Sending. A second 40 for A is dropped, and 100 for A resets the state, so B's next
        // update starts tracking B.
        if (currentMessage == null || currentMessage.equals(message)) {
            currentMessage = message;
            if (currentProgress != progress) {
                // Completion clears tracking but sends no notification, so observers never see
                // 100.
                if (progress == 100) {
                    currentMessage = null;
                    currentProgress = 0;
                } else {
                    currentProgress = progress;
                    setChanged();
                    notifyObservers(new NotifyCmd(message, progress));
                }
            }

        }
    }

    /**
     * 消息已读回执的回调
     */
    @Override
    public void onRecvReceipt(List<TIMMessageReceipt> list) {
        for (TIMMessageReceipt readReceipt : list) {

            final TIMConversationExt conExt = new TIMConversationExt(readReceipt.getConversation());
            // Asks for one message of the receipt's conversation with no anchor message; any
            // result reaches observers later, in the callback.
            conExt.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    // Failures are only logged, and observers get nothing for that receipt.
                    Log.e(TAG, "get message error" + desc);
                }

                @Override
                public void onSuccess(List<TIMMessage> result) {
                    setChangeMsgState(result);
                }
            });
        }
    }


    /**
     * 数据发生改变,通知观察者更新数据源和界面
     */
    public void setChangeMsgState(List<TIMMessage> timMessages) {

        // An empty result sends no notification.
        if (timMessages.size() > 0) {

            for (final TIMMessage msg : timMessages) {
                setChanged();
                notifyObservers(new NotifyMsgCmd(msg));
            }
        }
    }

    /**
     * Upload progress for a message; the progress value is never 100, since completion is not
     * sent.
     */
    public class NotifyCmd {
        public final int progress;
        public final Object data;

        NotifyCmd(Object data, int progress) {
            this.data = data;
            this.progress = progress;
        }
    }

    /**
     * Wraps a message fetched after a read receipt so observers can refresh its state.
     */
    public class NotifyMsgCmd {
        public final Object data;

        NotifyMsgCmd(Object data) {
            this.data = data;
        }
    }


}
