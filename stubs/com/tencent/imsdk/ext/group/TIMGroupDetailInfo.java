// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMGroupAddOpt;

/** A copy of a group's details at the time it was asked for. */
public class TIMGroupDetailInfo {
    private final String groupId;
    private final String groupName;
    private final String groupType;
    private final String faceUrl;
    private final String notification;
    private final String introduction;
    private final String owner;
    private final long memberNum;
    private final long maxMemberNum;
    private final long createTime;
    private final long lastInfoTime;
    private final long lastMsgTime;
    private final TIMGroupAddOpt addOpt;

    TIMGroupDetailInfo(IMStore.Group g) {
        groupId = g.id;
        groupName = g.name;
        groupType = g.type;
        faceUrl = g.faceUrl;
        notification = g.notification;
        introduction = g.introduction;
        owner = g.owner;
        memberNum = g.members.size();
        maxMemberNum = g.maxMemberNum;
        createTime = g.createTime;
        lastInfoTime = g.lastInfoTime;
        lastMsgTime = g.lastMsgTime;
        addOpt = g.addOpt;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /** "Private", "Public", "ChatRoom" or "AVChatRoom". */
    public String getGroupType() {
        return groupType;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupNotification() {
        return notification;
    }

    public String getGroupIntroduction() {
        return introduction;
    }

    public String getGroupOwner() {
        return owner;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public long getMaxMemberNum() {
        return maxMemberNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLastInfoTime() {
        return lastInfoTime;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public TIMGroupAddOpt getGroupAddOpt() {
        return addOpt;
    }
}
