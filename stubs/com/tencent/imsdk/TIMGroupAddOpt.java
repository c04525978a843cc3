// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

public enum TIMGroupAddOpt {
    TIM_GROUP_ADD_FORBID, TIM_GROUP_ADD_AUTH, TIM_GROUP_ADD_ANY
}
