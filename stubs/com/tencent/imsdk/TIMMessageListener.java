// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

import java.util.List;

/** Hears new messages; returning true stops the later listeners from getting them. */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
