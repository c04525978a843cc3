// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMElem;

import java.util.ArrayList;
import java.util.List;

/** Unsent text kept on a conversation (TIMConversationExt.setDraft/getDraft). */
public class TIMMessageDraft {
    private final List<TIMElem> elems = new ArrayList<>();
    private byte[] userDefinedData;
    private long timestamp = IMStore.now();

    public List<TIMElem> getElems() {
        return elems;
    }

    public void addElem(TIMElem elem) {
        if (elem != null) elems.add(elem);
        timestamp = IMStore.now();
    }

    public byte[] getUserDefinedData() {
        return userDefinedData;
    }

    public void setUserDefinedData(byte[] data) {
        userDefinedData = data;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
