// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

/** Points at a message (e.g. a revoked one); TIMMessageExt.checkEquals finds it. */
public class TIMMessageLocator {
    final long id;
    private final long timestamp;
    private final boolean self;
    private final TIMConversationType type;
    private final String peer;

    public TIMMessageLocator(TIMMessage msg) {
        id = msg.getMsgUniqueId();
        timestamp = msg.timestamp();
        self = msg.isSelf();
        type = msg.getConversation() == null ? TIMConversationType.Invalid : msg.getConversation().getType();
        peer = msg.getConversation() == null ? "" : msg.getConversation().getPeer();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public TIMConversationType getConversationType() {
        return type;
    }

    public String getConversationId() {
        return peer;
    }

    public long getRand() {
        return id;
    }

    public long getSeq() {
        return id;
    }
}
