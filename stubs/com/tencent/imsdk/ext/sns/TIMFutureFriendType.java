// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.sns;

public enum TIMFutureFriendType {
    TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE,
    TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE,
    TIM_FUTURE_FRIEND_RECOMMEND_TYPE,
    TIM_FUTURE_FRIEND_DECIDE_TYPE
}
