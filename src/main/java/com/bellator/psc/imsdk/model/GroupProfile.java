/*
 * Adapts an SDK group detail record to ProfileSummary, reading each field from the wrapped
 * TIMGroupDetailInfo on every call; clicking opens the group chat.
 */
package com.bellator.psc.imsdk.model;

import android.content.Context;

import com.bellator.psc.imsdk.activity.ChatActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

/**
 * 群资料：名称、头像、介绍和群主，点击进入群聊
 */
public class GroupProfile implements ProfileSummary {

    private TIMGroupDetailInfo info;

    public GroupProfile(TIMGroupCacheInfo cacheInfo) {
        // Only the group detail is kept; the rest of the cache entry, such as the user's own
        // member info, is dropped.
        this.info = cacheInfo.getGroupInfo();
    }

    public GroupProfile(TIMGroupDetailInfo info) {
        this.info = info;
    }

    @Override
    public String getIdentify() {
        return info.getGroupId();
    }

    @Override
    public String getName() {
        return info.getGroupName();
    }

    @Override
    public String getAvatarUrl() {
        return info.getFaceUrl();
    }

    @Override
    public String getDescription() {
        return info.getGroupIntroduction();
    }

    public String getGroupOwner() {
        return info.getGroupOwner();
    }

    /**
     * 进入群聊
     */
    @Override
    public void onClick(Context context) {
        // Opens the chat as a Group conversation keyed by the group id, with null as the last
        // argument.
        ChatActivity.navToChat(context, getIdentify(), TIMConversationType.Group, null);
    }
}
