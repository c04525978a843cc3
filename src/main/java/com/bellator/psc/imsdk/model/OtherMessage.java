/*
 * Message for element types the client shows only as a bracketed label, both in the bubble and as
 * the list summary. showMessage follows the base-class order of clearing, revoke check, content
 * and status, and getSummary gives the revoke text ahead of the label.
 */
package com.bellator.psc.imsdk.model;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.psc.imsdk.adapter.ChatAdapter;
import com.tencent.imsdk.TIMMessage;

/**
 * 本客户端不能播放或打开的消息（语音、文件、视频、位置）：聊天里显示类别，会话列表以它为最后一条消息
 */
public class OtherMessage extends Message {

    public OtherMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // Clearing first drops views left from a reused row; if the message was revoked, the
        // notice replaces the bubble and nothing else is drawn.
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) {
            return;
        }
        TextView text = new TextView(context);
        // Padding values are raw pixels, not dp.
        text.setPadding(10, 10, 10, 10);
        text.setText(getSummary());
        RelativeLayout bubble = getBubbleView(viewHolder);
        bubble.addView(text);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        String revoke = getRevokeSummary();
        if (revoke != null) {
            return revoke;
        }
        // As in MessageFactory, only the first element's type decides the label.
        switch (message.getElement(0).getType()) {
            case Sound:
                return "[语音]";
            case File:
                return "[文件]";
            case Video:
                return "[视频]";
            // Every type other than Sound, File or Video gets the location label.
            default:
                return "[位置]";
        }
    }

    /**
     * Both save and copy do nothing for these types.
     */
    @Override
    public void save() {
    }

    @Override
    public void copy(Context context) {
    }
}
