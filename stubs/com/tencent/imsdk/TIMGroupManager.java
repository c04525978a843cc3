// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;

import java.util.ArrayList;
import java.util.List;

/** Basic group calls; they do the same as the ones of the same name on ext.group.TIMGroupManagerExt. */
public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> cb) {
        TIMGroupManagerExt.getInstance().createGroup(param, cb);
    }

    public void inviteGroupMember(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        TIMGroupManagerExt.getInstance().inviteGroupMember(groupId, members, cb);
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        TIMGroupManagerExt.getInstance().applyJoinGroup(groupId, reason, cb);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        TIMGroupManagerExt.getInstance().quitGroup(groupId, cb);
    }

    /** Dismisses the group (owner only; a Private group cannot be dismissed). */
    public void deleteGroup(String groupId, TIMCallBack cb) {
        TIMGroupManagerExt.getInstance().deleteGroup(groupId, cb);
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        TIMGroupManagerExt.getInstance().getGroupMembers(groupId, cb);
    }

    /** What a new group is made with: type "Private", "Public", "ChatRoom" or "AVChatRoom", and a name. */
    public static class CreateGroupParam {
        private String groupType;
        private String groupName;
        private String groupId;
        private String notification;
        private String introduction;
        private String faceUrl;
        private TIMGroupAddOpt addOption;
        private long maxMemberNum;
        private List<TIMGroupMemberInfo> members = new ArrayList<>();

        public CreateGroupParam() {
        }

        public CreateGroupParam(String groupType, String groupName) {
            this.groupType = groupType;
            this.groupName = groupName;
        }

        public CreateGroupParam setGroupType(String groupType) {
            this.groupType = groupType;
            return this;
        }

        public String getGroupType() {
            return groupType;
        }

        public CreateGroupParam setGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public String getGroupName() {
            return groupName;
        }

        /** A group id of one's own; empty lets the stand-in pick one. */
        public CreateGroupParam setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public String getGroupId() {
            return groupId;
        }

        public CreateGroupParam setNotification(String notification) {
            this.notification = notification;
            return this;
        }

        public String getNotification() {
            return notification;
        }

        public CreateGroupParam setIntroduction(String introduction) {
            this.introduction = introduction;
            return this;
        }

        public String getIntroduction() {
            return introduction;
        }

        public CreateGroupParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            return this;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public CreateGroupParam setAddOption(TIMGroupAddOpt addOption) {
            this.addOption = addOption;
            return this;
        }

        public TIMGroupAddOpt getAddOption() {
            return addOption;
        }

        public CreateGroupParam setMaxMemberNum(long maxMemberNum) {
            this.maxMemberNum = maxMemberNum;
            return this;
        }

        public long getMaxMemberNum() {
            return maxMemberNum;
        }

        /** The first members besides the creator (who becomes the owner). */
        public CreateGroupParam setMembers(List<TIMGroupMemberInfo> members) {
            this.members = members == null ? new ArrayList<TIMGroupMemberInfo>() : members;
            return this;
        }

        public List<TIMGroupMemberInfo> getMembers() {
            return members;
        }
    }
}
