// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.sns;

/** Whom to add (or delete) as a friend, with the request's words, source and the remark to give them. */
public class TIMAddFriendRequest {
    private String identifier;
    private String addWording = "";
    private String addrSource = "";
    private String remark = "";
    private String friendGroup = "";

    public TIMAddFriendRequest() {
    }

    public TIMAddFriendRequest(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getAddWording() {
        return addWording;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    public String getAddrSource() {
        return addrSource;
    }

    public void setAddrSource(String addrSource) {
        this.addrSource = addrSource;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFriendGroup() {
        return friendGroup;
    }

    public void setFriendGroup(String friendGroup) {
        this.friendGroup = friendGroup;
    }
}
