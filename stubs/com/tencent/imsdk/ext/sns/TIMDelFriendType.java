// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.sns;

/** SINGLE removes the friend from your list only; BOTH removes you from theirs too. */
public enum TIMDelFriendType {
    TIM_FRIEND_DEL_SINGLE, TIM_FRIEND_DEL_BOTH
}
