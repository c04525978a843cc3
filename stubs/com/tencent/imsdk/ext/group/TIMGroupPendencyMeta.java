// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.group;

public class TIMGroupPendencyMeta {
    private final long nextStartTimestamp;
    private final long reportedTimestamp;
    private final long unReadCount;

    TIMGroupPendencyMeta(long nextStartTimestamp, long reportedTimestamp, long unReadCount) {
        this.nextStartTimestamp = nextStartTimestamp;
        this.reportedTimestamp = reportedTimestamp;
        this.unReadCount = unReadCount;
    }

    /** Timestamp to ask the next page from; 0 when there is no more. */
    public long getNextStartTimestamp() {
        return nextStartTimestamp;
    }

    public long getReportedTimestamp() {
        return reportedTimestamp;
    }

    /** Applications to the user's groups, not handled, newer than the reported timestamp. */
    public long getUnReadCount() {
        return unReadCount;
    }
}
