/*
 * Observes MessageEvent and turns incoming messages into a single status-bar notification that
 * each new message replaces. update filters the event data, MessageFactory supplies the sender
 * name and summary, and showNotification posts under one fixed id. pushNum counts how many
 * messages have been shown since the last reset. The private constructor means registration
 * happens only in getInstance, so it must be called before any notification can appear.
 */
package com.bellator.psc.imsdk.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.imsdk.activity.ChatActivity;
import com.bellator.psc.imsdk.event.MessageEvent;
import com.bellator.psc.imsdk.model.Message;
import com.bellator.psc.imsdk.model.MessageFactory;
import com.bellator.psc.main.activity.MainPageActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

import java.util.Observable;
import java.util.Observer;

/**
 * 新消息的通知栏提醒：收到别人发来的单聊、群聊消息时提示（正在看这个会话时不提示），点击打开首页；
 * reset 清除提醒和计数。
 */
public class PushUtil implements Observer {

    /**
     * A single fixed id means each new message replaces the previous notification instead of
     * stacking.
     */
    private static final int NOTIFY_ID = 0x494d;
    private static final String CHANNEL_ID = "im_message";

    private static PushUtil instance;

    /**
     * Counts the notifications shown since the last reset and feeds the count prefix.
     */
    private int pushNum;

    private PushUtil() {
    }

    /**
     * 每次都向当前的 MessageEvent 登记（退出登录会换一个 MessageEvent，重复登记不会重复通知）
     */
    public static synchronized PushUtil getInstance() {
        if (instance == null) {
            instance = new PushUtil();
        }
        MessageEvent.getInstance().addObserver(instance);
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Ignores any event data that is not a TIMMessage.
        if (!(data instanceof TIMMessage)) {
            return;
        }
        TIMMessage msg = (TIMMessage) data;
        // Messages sent by this user, and messages with no conversation, never produce a
        // notification.
        if (msg.isSelf() || msg.getConversation() == null) {
            return;
        }
        TIMConversationType type = msg.getConversation().getType();
        if ((type != TIMConversationType.C2C && type != TIMConversationType.Group)
                || ChatActivity.isShowing(msg.getConversation().getPeer())) {
            return;
        }
        // When MessageFactory returns null, nothing is posted and pushNum is not incremented.
        Message message = MessageFactory.getMessage(msg);
        if (message != null) {
            showNotification(message.getSenderName(), message.getSummary());
        }
    }

    private void showNotification(String title, String content) {
        Context context = OrderApplication.getContext();
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; the channel is created on first use and
        // reused after that.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Incremented before building, so the first message shows the plain summary and the second
        // shows "[2条]" in front of it.
        pushNum++;
        Intent intent = new Intent(context, MainPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent for every
        // notification.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(pushNum > 1 ? "[" + pushNum + "条]" + content : content)
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * 清除通知栏提醒和计数
     */
    public void reset() {
        // Clearing the count first means the next message starts again without a prefix.
        pushNum = 0;
        Context context = OrderApplication.getContext();
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
        }
    }
}
