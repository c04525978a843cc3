// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.sns;

/** Agree: the requester gets you as a friend; AgreeAndAdd: both sides; Reject: neither. */
public enum TIMFriendResponseType {
    Agree, AgreeAndAdd, Reject
}
