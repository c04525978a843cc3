// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Notice put into a group conversation when members join, quit or are kicked, or the group or a
 * member is changed. Made by the group calls of the stand-in.
 */
public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final String groupId;
    private final String groupName;
    private final String opUser;
    private final List<String> userList;
    private final List<TIMGroupTipsElemGroupInfo> groupInfoList;
    private final long memberNum;

    public TIMGroupTipsElem(TIMGroupTipsType tipsType, String groupId, String groupName, String opUser,
                            List<String> userList, List<TIMGroupTipsElemGroupInfo> groupInfoList, long memberNum) {
        type = TIMElemType.GroupTips;
        this.tipsType = tipsType;
        this.groupId = groupId;
        this.groupName = groupName == null ? "" : groupName;
        this.opUser = opUser;
        this.userList = userList == null ? new ArrayList<String>() : new ArrayList<>(userList);
        this.groupInfoList = groupInfoList == null ? new ArrayList<TIMGroupTipsElemGroupInfo>() : groupInfoList;
        this.memberNum = memberNum;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOpUser() {
        return opUser;
    }

    public TIMUserProfile getOpUserInfo() {
        return IMStore.profileFor(IMStore.self(), opUser);
    }

    /** The users who joined, quit, were kicked or changed. */
    public List<String> getUserList() {
        return userList;
    }

    public Map<String, TIMUserProfile> getChangedUserInfo() {
        Map<String, TIMUserProfile> map = new HashMap<>();
        for (String u : userList) map.put(u, IMStore.profileFor(IMStore.self(), u));
        return map;
    }

    public List<TIMGroupTipsElemGroupInfo> getGroupInfoList() {
        return groupInfoList;
    }

    /** Members after the change. */
    public long getMemberNum() {
        return memberNum;
    }
}
