/*
 * Base type for one chat-list message wrapping an SDK message; each subclass fills the bubble in
 * showMessage, which OtherMessage does in the order clearView, checkRevoke, add content to the
 * bubble from getBubbleView, then showStatus. getBubbleView uses the right panel for messages the
 * user sent and the left one otherwise, and shows a sender name only in group conversations.
 * Whether the time header shows depends on hasTime, so the caller must run setHasTime against the
 * previous message before the row is displayed.
 */
package com.bellator.psc.imsdk.model;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.bellator.psc.imsdk.adapter.ChatAdapter;
import com.bellator.psc.imsdk.util.TimeUtil;
import com.bellator.psc.util.StringUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMUserProfile;

/**
 * 聊天界面的一条消息：包着 SDK 的 TIMMessage，子类决定气泡里显示什么。
 * 气泡在自己发的消息里是右边的 rightMessage，收到的是左边的 leftMessage。
 */
public abstract class Message {

    /**
     * 两条消息相隔超过这么多秒，后一条上面显示时间
     */
    private static final long TIME_GAP = 300;

    /**
     * The wrapped SDK message, assigned by subclass constructors; every method here dereferences
     * it without a check, so it must be set before any of them runs.
     */
    protected TIMMessage message;

    /**
     * False until setHasTime runs, so the time header stays hidden until then.
     */
    private boolean hasTime;
    /**
     * A UI-side flag kept apart from the SDK's own read state; only setPeerRead changes it.
     */
    private boolean peerRead;

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * 在列表项里显示这条消息
     */
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    /**
     * 会话列表里显示的摘要
     */
    public abstract String getSummary();

    /**
     * 保存消息里的文件
     */
    public abstract void save();

    /**
     * 复制消息内容
     */
    public abstract void copy(Context context);

    /**
     * 显示时间、收发两侧的面板和群聊发送者的名字，返回这条消息的气泡
     */
    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        // The time text is written even when the header is hidden, so a reused row never keeps
        // another message's time.
        viewHolder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        viewHolder.systemMessage.setText(TimeUtil.getTimeStr(message.timestamp()));
        // Sent messages take the right panel and never set the sender label.
        if (isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            return viewHolder.rightMessage;
        }
        viewHolder.leftPanel.setVisibility(View.VISIBLE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        // A message with no conversation counts as one-to-one here, so its sender name stays
        // hidden.
        if (message.getConversation() != null && message.getConversation().getType() == TIMConversationType.Group) {
            viewHolder.sender.setVisibility(View.VISIBLE);
            viewHolder.sender.setText(getSenderName());
        } else {
            viewHolder.sender.setVisibility(View.GONE);
        }
        return viewHolder.leftMessage;
    }

    /**
     * 清空气泡里上一次显示的内容
     */
    public void clearView(ChatAdapter.ViewHolder viewHolder) {
        // Because getBubbleView also switches panels and the time header, clearing applies those
        // too; removing old children and the click listener stops content from a reused row
        // showing in this one.
        RelativeLayout bubble = getBubbleView(viewHolder);
        bubble.removeAllViews();
        bubble.setOnClickListener(null);
    }

    /**
     * 发送中显示进度，发送失败显示失败标记
     */
    public void showStatus(ChatAdapter.ViewHolder viewHolder) {
        // Any other status, such as a completed send, hides both indicators.
        TIMMessageStatus status = message.status();
        viewHolder.sending.setVisibility(status == TIMMessageStatus.Sending ? View.VISIBLE : View.GONE);
        viewHolder.error.setVisibility(status == TIMMessageStatus.SendFail ? View.VISIBLE : View.GONE);
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    /**
     * SDK 记录的对方已读
     */
    public boolean isPeerReaded() {
        return message.isPeerReaded();
    }

    /**
     * 收到已读回执后界面标记的对方已读
     */
    public boolean isPeerRead() {
        return peerRead;
    }

    public void setPeerRead(boolean peerRead) {
        this.peerRead = peerRead;
    }

    /**
     * 根据上一条消息决定这条上面是否显示时间（第一条总显示，还没发出的不显示）
     */
    public void setHasTime(TIMMessage previous) {
        // With TIME_GAP 300, a previous message at 1000 and this one at 1301 differ by 301, so the
        // time shows; at 1300 the difference is exactly 300 and it does not, since the test is
        // strictly greater. A timestamp of 0 or less hides it even with no previous message.
        hasTime = message.timestamp() > 0 && (previous == null || message.timestamp() - previous.timestamp() > TIME_GAP);
    }

    /**
     * 发送者的显示名：昵称 > 账号
     */
    public String getSenderName() {
        TIMUserProfile profile = message.getSenderProfile();
        // A missing profile or an empty nickname falls back to the account id.
        if (profile != null && !StringUtils.isEmpty(profile.getNickName())) {
            return profile.getNickName();
        }
        return message.getSender();
    }

    /**
     * 已撤回的消息的摘要，没有撤回返回 null
     */
    public String getRevokeSummary() {
        // Only HasRevoked counts; the null returned for every other status is what callers test
        // for.
        if (message.status() != TIMMessageStatus.HasRevoked) {
            return null;
        }
        // The current user is named "你" instead of by nickname.
        return (isSelf() ? "你" : getSenderName()) + "撤回了一条消息";
    }

    /**
     * 已撤回的消息只在中间显示一行撤回提示，返回 true
     */
    public boolean checkRevoke(ChatAdapter.ViewHolder viewHolder) {
        String summary = getRevokeSummary();
        if (summary == null) {
            return false;
        }
        // Both panels are hidden and the time row is reused for the notice, overwriting the time
        // text that clearView set; returning true tells showMessage to stop.
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(View.VISIBLE);
        viewHolder.systemMessage.setText(summary);
        return true;
    }
}
