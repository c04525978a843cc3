// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

/** Extra calls on a message. */
public class TIMMessageExt {
    private final TIMMessage message;

    public TIMMessageExt(TIMMessage message) {
        this.message = message;
    }

    public boolean isPeerReaded() {
        return message.isPeerReaded();
    }

    public boolean isRead() {
        return message.isRead();
    }

    public boolean remove() {
        return message.remove();
    }

    public TIMMessageLocator getMessageLocator() {
        return new TIMMessageLocator(message);
    }

    /** Whether locator points at this message (at any side's copy of it). */
    public boolean checkEquals(TIMMessageLocator locator) {
        return locator != null && message.getMsgUniqueId() != 0 && locator.id == message.getMsgUniqueId();
    }

    public void setCustomInt(int value) {
        message.setCustomInt(value);
    }

    public int getCustomInt() {
        return message.getCustomInt();
    }

    public void setCustomStr(String value) {
        message.setCustomStr(value);
    }

    public String getCustomStr() {
        return message.getCustomStr();
    }
}
