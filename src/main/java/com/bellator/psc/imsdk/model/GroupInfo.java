/*
 * Answers questions about the user's groups by querying TIMGroupAssistant's cache on every call.
 * getCacheInfo is the shared lookup. Each getter returns a fixed fallback when the lookup gives
 * null, which happens for a null id or a group not in the cache. Results reflect whatever the SDK
 * cache holds at the moment of the call.
 */
package com.bellator.psc.imsdk.model;

import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.ext.group.TIMGroupAssistant;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前用户加入的群。每次都从 SDK 的群资料缓存（TIMGroupAssistant）读取，自己不另存数据。
 */
public class GroupInfo {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static GroupInfo instance = new GroupInfo();

    private GroupInfo() {
    }

    public static GroupInfo getInstance() {
        return instance;
    }

    /**
     * 所有已加入的群（新建的列表，调用方可以增删）
     */
    public List<ProfileSummary> getGroupList() {
        // A new list per call, with a new GroupProfile wrapper for each cached group.
        List<ProfileSummary> list = new ArrayList<>();
        for (TIMGroupCacheInfo info : TIMGroupAssistant.getInstance().getGroups(null)) {
            list.add(new GroupProfile(info));
        }
        return list;
    }

    public boolean isInGroup(String groupId) {
        return getCacheInfo(groupId) != null;
    }

    /**
     * 自己在群里的角色，不在群里为 NotMember
     */
    public TIMGroupMemberRoleType getRole(String groupId) {
        TIMGroupCacheInfo info = getCacheInfo(groupId);
        // Example: a group id that is not in the cache gives NotMember rather than a null role.
        return info == null ? TIMGroupMemberRoleType.NotMember : info.getSelfInfo().getRole();
    }

    /**
     * 自己对该群消息的接收方式，不在群里按默认的接收并提醒
     */
    public TIMGroupReceiveMessageOpt getMessageOpt(String groupId) {
        TIMGroupCacheInfo info = getCacheInfo(groupId);
        return info == null ? TIMGroupReceiveMessageOpt.ReceiveAndNotify : info.getSelfInfo().getRecvMsgOption();
    }

    /**
     * 群名称，不在群里返回 groupId
     */
    public String getGroupName(String groupId) {
        TIMGroupCacheInfo info = getCacheInfo(groupId);
        // Falls back to the id itself, so callers get a printable label whenever the id is not
        // null.
        return info == null ? groupId : info.getGroupInfo().getGroupName();
    }

    /**
     * 群头像地址，不在群里返回 null
     */
    public String getGroupFaceUrl(String groupId) {
        TIMGroupCacheInfo info = getCacheInfo(groupId);
        return info == null ? null : info.getGroupInfo().getFaceUrl();
    }

    private TIMGroupCacheInfo getCacheInfo(String groupId) {
        // A null id returns null without calling the SDK, so every getter returns its fallback.
        return groupId == null ? null : TIMGroupAssistant.getInstance().queryGroupInfo(groupId);
    }

    /**
     * 退出登录时调用。群数据都在 SDK 里，随登出一起失效，这里没有要清的。
     */
    public void clear() {
    }
}
