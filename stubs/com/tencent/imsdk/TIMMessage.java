// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A message: a list of elems, filled in (sender, time, conversation, status) when it is sent or
 * received. The sender's copy and each receiver's copy are separate objects with the same msg id.
 */
public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    String sender;
    TIMConversation conversation;
    long timestamp;
    long id;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    boolean read = true;
    boolean peerReaded;
    int customInt;
    String customStr = "";

    public TIMMessage() {
    }

    /** Adds elem; returns 0 on success, 1 for a null elem. */
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public long getElementCount() {
        return elems.size();
    }

    /** The conversation the message is stored in; null before it was sent. */
    public TIMConversation getConversation() {
        return conversation;
    }

    /** The sender's identifier; for a message not sent yet, the logged-in user. */
    public String getSender() {
        return sender != null ? sender : IMStore.self();
    }

    public TIMUserProfile getSenderProfile() {
        String viewer = conversation != null ? conversation.owner : IMStore.self();
        return IMStore.profileFor(viewer, getSender());
    }

    /** Whether the owner of the conversation sent it (true for a message not sent yet). */
    public boolean isSelf() {
        return conversation == null || getSender().equals(conversation.owner);
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** Seconds since 1970 when it was sent; 0 before. */
    public long timestamp() {
        return timestamp;
    }

    public String getMsgId() {
        return id == 0 ? "" : String.valueOf(id);
    }

    public long getMsgUniqueId() {
        return id;
    }

    /** Whether the owner of the conversation has read it. */
    public boolean isRead() {
        return read;
    }

    /** For a message one sent in a C2C conversation: whether the peer has read it. */
    public boolean isPeerReaded() {
        return peerReaded;
    }

    /** Deletes it from its conversation (this side only). */
    public boolean remove() {
        if (conversation == null) return false;
        status = TIMMessageStatus.HasDeleted;
        return conversation.messages.remove(this);
    }

    public void setCustomInt(int value) {
        customInt = value;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomStr(String value) {
        customStr = value;
    }

    public String getCustomStr() {
        return customStr;
    }

    /** Copies the elems of other into this message (for forwarding). */
    public boolean copyFrom(TIMMessage other) {
        if (other == null) return false;
        elems.clear();
        elems.addAll(other.elems);
        return true;
    }

    void fill(String sender, long time, long id, boolean read) {
        this.sender = sender;
        this.timestamp = time;
        this.id = id;
        this.read = read;
        this.status = TIMMessageStatus.SendSucc;
    }

    /** The receiver's copy of this sent message. */
    TIMMessage receivedCopy() {
        TIMMessage m = new TIMMessage();
        m.elems.addAll(elems);
        m.fill(sender, timestamp, id, false);
        m.customInt = customInt;
        m.customStr = customStr;
        return m;
    }
}
