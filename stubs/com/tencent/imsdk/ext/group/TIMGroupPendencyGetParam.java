// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.group;

/** Paging of getGroupPendencyList: applications older than timestamp (0: from the latest), numPerPage of them (0: all). */
public class TIMGroupPendencyGetParam {
    long timestamp;
    long numPerPage;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setNumPerPage(long numPerPage) {
        this.numPerPage = numPerPage;
    }

    public long getNumPerPage() {
        return numPerPage;
    }
}
