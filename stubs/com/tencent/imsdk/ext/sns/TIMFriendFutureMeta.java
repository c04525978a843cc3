// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.sns;

/**
 * Paging of getFutureFriends (reqNum items older than timestamp; 0 means all / from the latest);
 * the meta handed back also tells the unread counts and the timestamp of the next page.
 */
public class TIMFriendFutureMeta {
    private long reqNum;
    private long timestamp;
    long pendencyUnReadCnt;
    long decideUnReadCnt;

    public void setReqNum(long reqNum) {
        this.reqNum = reqNum;
    }

    public long getReqNum() {
        return reqNum;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getCurrentPendencyTimestamp() {
        return timestamp;
    }

    /** Received requests newer than the last pendencyReport. */
    public long getPendencyUnReadCnt() {
        return pendencyUnReadCnt;
    }

    public long getDecideUnReadCnt() {
        return decideUnReadCnt;
    }

    public long getRecommendUnReadCnt() {
        return 0;
    }
}
