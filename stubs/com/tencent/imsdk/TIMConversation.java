// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;
import com.tencent.imsdk.ext.message.TIMMessageReceiptListener;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One user's conversation with a peer (C2C: a user, Group: a group id, System: ""), holding the
 * messages sent and received in it, oldest first. The ext.message TIMConversationExt calls the
 * same methods.
 */
public class TIMConversation {
    final String owner;
    final TIMConversationType type;
    final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    TIMMessageDraft draft;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /**
     * Stores msg here and in the peer's side (a C2C peer's conversation with the sender, or every
     * group member's group conversation), calls back success with it and hands it to the message
     * listeners as a new message.
     */
    public void sendMessage(final TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        send(msg, cb, true);
    }

    /** Sends msg without storing it (typing notices): only a logged-in receiver would get it. */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        send(msg, cb, false);
    }

    private void send(final TIMMessage msg, TIMValueCallBack<TIMMessage> cb, boolean save) {
        if (IMStore.notLoggedIn(cb)) return;
        if (msg == null || msg.elems.isEmpty()) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMS, "message has no elements");
            return;
        }
        if (!owner.equals(IMStore.self()) || type == TIMConversationType.System || type == TIMConversationType.Invalid) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMS, "invalid conversation");
            return;
        }
        msg.fill(owner, IMStore.now(), IMStore.nextId(), true);
        int error = 0;
        String desc = null;
        List<TIMConversation> receivers = new ArrayList<>();
        if (type == TIMConversationType.C2C) {
            if (IMStore.blackListOf(peer).contains(owner)) {
                error = 20007;
                desc = "you are in the peer's black list";
            } else if (!peer.equals(owner)) {
                receivers.add(IMStore.conversation(peer, TIMConversationType.C2C, owner));
            }
        } else {
            IMStore.Group g = IMStore.groups.get(peer);
            if (g == null) {
                error = 10010;
                desc = "group does not exist";
            } else if (!g.members.containsKey(owner)) {
                error = 10007;
                desc = "not a member of the group";
            } else if (g.members.get(owner).getSilenceSeconds() > 0) {
                error = 10017;
                desc = "silenced in the group";
            } else {
                g.lastMsgTime = msg.timestamp;
                for (String member : g.members.keySet()) {
                    if (!member.equals(owner) && g.recvOpt(member) != TIMGroupReceiveMessageOpt.NotReceive) {
                        receivers.add(IMStore.conversation(member, TIMConversationType.Group, peer));
                    }
                }
            }
        }
        if (error != 0) {
            msg.status = TIMMessageStatus.SendFail;
            if (save) IMStore.store(this, msg, false);
            IMStore.fail(cb, error, desc);
            return;
        }
        if (save) {
            IMStore.store(this, msg, false);
            for (TIMConversation c : receivers) IMStore.store(c, msg.receivedCopy(), true);
        } else {
            msg.conversation = this;
            for (TIMConversation c : receivers) {
                if (c.owner.equals(IMStore.self())) TIMManager.getInstance().notifyNewMessage(msg.receivedCopy());
            }
        }
        reportUploads(msg);
        IMStore.ok(cb, msg);
        if (save) TIMManager.getInstance().notifyNewMessage(msg);
    }

    /** The file parts of msg are "uploaded" at once: each reports 100 percent. */
    private void reportUploads(final TIMMessage msg) {
        final TIMUploadProgressListener l = TIMManager.getInstance().getUserConfig().getUploadProgressListener();
        for (int i = 0; i < msg.elems.size(); i++) {
            TIMElem e = msg.elems.get(i);
            e.prepare();
            if (l != null && e.hasFile()) {
                final int idx = i;
                IMStore.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onMessagesUpdate(msg, idx, idx, 100);
                    }
                });
            }
        }
    }

    /** Up to count messages before last (or the latest ones when last is null), latest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        IMStore.ok(cb, messagesBefore(count, last));
    }

    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        IMStore.ok(cb, messagesBefore(count, last));
    }

    /** The latest count messages, latest first. */
    public List<TIMMessage> getLastMsgs(long count) {
        return messagesBefore((int) Math.min(count, Integer.MAX_VALUE), null);
    }

    private List<TIMMessage> messagesBefore(int count, TIMMessage last) {
        int end = messages.size();
        if (last != null) {
            end = -1;
            for (int i = 0; i < messages.size(); i++) {
                TIMMessage m = messages.get(i);
                if (m == last || (last.id != 0 && m.id == last.id)) {
                    end = i;
                    break;
                }
            }
            if (end < 0) end = messages.size();
        }
        List<TIMMessage> list = new ArrayList<>(messages.subList(Math.max(0, end - Math.max(0, count)), end));
        Collections.reverse(list);
        return list;
    }

    /** Messages received and not read yet. */
    public long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : messages) {
            if (!m.read) n++;
        }
        return n;
    }

    public void setReadMessage() {
        setReadMessage(null, null);
    }

    /**
     * Marks the messages up to last (all when null) read. In C2C the peer's copies of what the
     * peer sent are marked read by the peer, and a logged-in peer hears a read receipt.
     */
    public void setReadMessage(TIMMessage last, TIMCallBack cb) {
        long upTo = Long.MAX_VALUE;
        int end = last == null ? -1 : messages.indexOf(last);
        if (end >= 0) upTo = last.timestamp;
        for (int i = 0; i < messages.size() && (end < 0 || i <= end); i++) messages.get(i).read = true;
        if (type == TIMConversationType.C2C && !peer.equals(owner)) {
            final TIMConversation other = IMStore.conversationsOf(peer).get(TIMConversationType.C2C + ":" + owner);
            if (other != null) {
                for (TIMMessage m : other.messages) {
                    if (m.isSelf() && m.timestamp <= upTo) m.peerReaded = true;
                }
                if (peer.equals(IMStore.self())) {
                    final TIMMessageReceiptListener l = new TIMUserConfigMsgExt(TIMManager.getInstance().getUserConfig()).getMessageReceiptListener();
                    if (l != null) IMStore.post(new Runnable() {
                        @Override
                        public void run() {
                            l.onRecvReceipt(Collections.singletonList(new TIMMessageReceipt(other, IMStore.now())));
                        }
                    });
                }
            }
        }
        IMStore.ok(cb);
    }

    /** Deletes this side's messages of the conversation. */
    public void deleteLocalMessage(TIMCallBack cb) {
        messages.clear();
        IMStore.ok(cb);
    }

    /**
     * Revokes a message the logged-in user sent here within the last two minutes: every copy
     * gets status HasRevoked, and logged-in receivers hear onMessageRevoked.
     */
    public void revokeMessage(TIMMessage msg, TIMCallBack cb) {
        if (IMStore.notLoggedIn(cb)) return;
        if (msg == null || msg.conversation != this || !msg.isSelf() || msg.status != TIMMessageStatus.SendSucc) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMS, "message cannot be revoked");
            return;
        }
        if (IMStore.now() - msg.timestamp > 120) {
            IMStore.fail(cb, 20016, "revoke time limit exceeded");
            return;
        }
        for (String user : IMStore.conversations.keySet()) {
            String key = type == TIMConversationType.C2C ? (user.equals(owner) ? peer : owner) : peer;
            TIMConversation c = IMStore.conversationsOf(user).get(type + ":" + key);
            if (c == null) continue;
            for (TIMMessage m : c.messages) {
                if (m.id != msg.id) continue;
                m.status = TIMMessageStatus.HasRevoked;
                if (c != this && user.equals(IMStore.self())) {
                    final TIMMessageRevokedListener l = new TIMUserConfigMsgExt(TIMManager.getInstance().getUserConfig()).getMessageRevokedListener();
                    final TIMMessageLocator locator = new TIMMessageLocator(m);
                    if (l != null) IMStore.post(new Runnable() {
                        @Override
                        public void run() {
                            l.onMessageRevoked(locator);
                        }
                    });
                }
            }
        }
        IMStore.ok(cb);
    }

    public boolean hasDraft() {
        return draft != null;
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }

    /** Keeps draft (null or an empty one clears it). */
    public void setDraft(TIMMessageDraft draft) {
        this.draft = draft == null || (draft.getElems().isEmpty() && draft.getUserDefinedData() == null) ? null : draft;
    }
}
