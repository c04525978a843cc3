// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.sns;

/** An answer to a friend request from identifier. */
public class TIMFriendAddResponse {
    private String identifier;
    private TIMFriendResponseType type = TIMFriendResponseType.Agree;
    private String remark = "";

    public TIMFriendAddResponse() {
    }

    public TIMFriendAddResponse(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public TIMFriendResponseType getType() {
        return type;
    }

    public void setType(TIMFriendResponseType type) {
        if (type != null) this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
