// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.sns;

public enum TIMSNSSystemType {
    INVALID,
    TIM_SNS_SYSTEM_ADD_FRIEND,
    TIM_SNS_SYSTEM_DEL_FRIEND,
    TIM_SNS_SYSTEM_ADD_FRIEND_REQ,
    TIM_SNS_SYSTEM_DEL_FRIEND_REQ,
    TIM_SNS_SYSTEM_ADD_BLACKLIST,
    TIM_SNS_SYSTEM_DEL_BLACKLIST
}
