// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.sns;

/** The user a friendship notice is about, with the request's words and source. */
public class TIMSNSChangeInfo {
    private final String identifier;
    private final String wording;
    private final String source;
    private final String remark;

    TIMSNSChangeInfo(String identifier, String wording, String source, String remark) {
        this.identifier = identifier;
        this.wording = wording;
        this.source = source;
        this.remark = remark;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getWording() {
        return wording;
    }

    public String getSource() {
        return source;
    }

    public String getRemark() {
        return remark;
    }
}
