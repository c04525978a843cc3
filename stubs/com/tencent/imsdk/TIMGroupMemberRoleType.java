// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

public enum TIMGroupMemberRoleType {
    NotMember, Normal, Admin, Owner
}
