// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupAddOpt;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsElemGroupInfo;
import com.tencent.imsdk.TIMGroupTipsGroupInfoType;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Groups of the stand-in: create, invite, apply/accept, quit, kick, dismiss, change group and
 * member settings, read members and details. Every change is stored in {@link IMStore}, puts group
 * tips into the members' group conversations and is told to the logged-in user's
 * TIMGroupAssistantListener.
 */
public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt instance = new TIMGroupManagerExt();
    private static final List<String> TYPES = Arrays.asList("Private", "Public", "ChatRoom", "AVChatRoom");

    public static TIMGroupManagerExt getInstance() {
        return instance;
    }

    // ---- creating and joining ----

    public void createGroup(TIMGroupManager.CreateGroupParam param, TIMValueCallBack<String> cb) {
        if (IMStore.notLoggedIn(cb)) return;
        if (param == null || !TYPES.contains(param.getGroupType()) || isEmpty(param.getGroupName())) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMS, "invalid group type or name");
            return;
        }
        String id = param.getGroupId();
        if (isEmpty(id)) {
            do {
                // The id is made here from IMStore's counter, retrying while it is taken; the real
                // SDK leaves an empty id to its server, which assigns the id and returns it in the
                // callback.
                id = "@TGS#" + (1000000 + IMStore.nextId());
            } while (IMStore.groups.containsKey(id));
        } else if (IMStore.groups.containsKey(id)) {
            IMStore.fail(cb, 10021, "group id is used");
            return;
        }
        String self = IMStore.self();
        IMStore.Group g = new IMStore.Group();
        g.id = id;
        g.type = param.getGroupType();
        g.name = param.getGroupName();
        g.owner = self;
        g.createTime = g.lastInfoTime = IMStore.now();
        if (param.getNotification() != null) g.notification = param.getNotification();
        if (param.getIntroduction() != null) g.introduction = param.getIntroduction();
        if (param.getFaceUrl() != null) g.faceUrl = param.getFaceUrl();
        if (param.getMaxMemberNum() > 0) g.maxMemberNum = param.getMaxMemberNum();
        g.addOpt = param.getAddOption() != null ? param.getAddOption()
                : "Private".equals(g.type) ? TIMGroupAddOpt.TIM_GROUP_ADD_FORBID
                : "Public".equals(g.type) ? TIMGroupAddOpt.TIM_GROUP_ADD_AUTH : TIMGroupAddOpt.TIM_GROUP_ADD_ANY;
        g.addMember(self, TIMGroupMemberRoleType.Owner);
        for (TIMGroupMemberInfo m : param.getMembers()) {
            if (m == null || isEmpty(m.getUser()) || g.members.containsKey(m.getUser())) continue;
            g.addMember(m.getUser(), m.getRole() == TIMGroupMemberRoleType.Admin && !"Private".equals(g.type)
                    ? TIMGroupMemberRoleType.Admin : TIMGroupMemberRoleType.Normal);
        }
        IMStore.groups.put(id, g);
        tips(g, TIMGroupTipsType.Join, new ArrayList<>(g.members.keySet()), null, null);
        groupAdded(g);
        IMStore.ok(cb, id);
    }

    /**
     * Adds members at once (Private: any member may invite; other types: owner and admins).
     * Result per user: 1 added, 2 already a member.
     */
    public void inviteGroupMember(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        IMStore.Group g = memberGroup(groupId, cb);
        if (g == null) return;
        String self = IMStore.self();
        if (!"Private".equals(g.type) && !g.isManager(self) || "AVChatRoom".equals(g.type)) {
            IMStore.fail(cb, 10007, "no permission to invite");
            return;
        }
        if (members == null || members.isEmpty()) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMS, "no members");
            return;
        }
        List<TIMGroupMemberResult> results = new ArrayList<>();
        List<String> added = new ArrayList<>();
        for (String user : members) {
            if (isEmpty(user)) continue;
            if (g.members.containsKey(user)) {
                results.add(new TIMGroupMemberResult(user, 2));
            } else {
                g.addMember(user, TIMGroupMemberRoleType.Normal);
                added.add(user);
                results.add(new TIMGroupMemberResult(user, 1));
            }
        }
        if (!added.isEmpty()) {
            for (String user : added) {
                IMStore.systemMessage(user, self, new TIMGroupSystemElem(TIMGroupSystemElemType.TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE, g.id, self, ""));
            }
            tips(g, TIMGroupTipsType.Join, added, null, null);
            membersJoined(g, added);
        }
        IMStore.ok(cb, results);
    }

    /**
     * Joins at once when the group lets anyone in; when it asks for approval, the application
     * waits in the owner's and admins' pendency list (and a system notice reaches them).
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        IMStore.Group g = group(groupId, cb);
        if (g == null) return;
        String self = IMStore.self();
        if (g.members.containsKey(self)) {
            IMStore.fail(cb, 10013, "already a member");
            return;
        }
        boolean open = g.addOpt == TIMGroupAddOpt.TIM_GROUP_ADD_ANY || g.type.endsWith("ChatRoom");
        if ("Private".equals(g.type) || (!open && g.addOpt == TIMGroupAddOpt.TIM_GROUP_ADD_FORBID)) {
            IMStore.fail(cb, 10014, "the group takes no applications");
            return;
        }
        if (open) {
            join(g, self, self);
        } else {
            for (IMStore.Request r : IMStore.groupRequests) {
                if (r.status == 0 && g.id.equals(r.groupId) && self.equals(r.from)) r.status = 2;
            }
            IMStore.Request r = new IMStore.Request();
            r.from = self;
            r.to = g.owner;
            r.groupId = g.id;
            r.wording = reason == null ? "" : reason;
            r.time = IMStore.now();
            IMStore.groupRequests.add(r);
            for (TIMGroupMemberInfo m : g.members.values()) {
                if (g.isManager(m.getUser())) {
                    IMStore.systemMessage(m.getUser(), self, new TIMGroupSystemElem(TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_REQUEST_TYPE, g.id, self, r.wording));
                }
            }
        }
        IMStore.ok(cb);
    }

    /** Leaves the group. The owner of a non-Private group must hand it over or dismiss it first. */
    public void quitGroup(String groupId, TIMCallBack cb) {
        IMStore.Group g = memberGroup(groupId, cb);
        if (g == null) return;
        String self = IMStore.self();
        if (self.equals(g.owner) && !"Private".equals(g.type)) {
            IMStore.fail(cb, 10009, "the owner cannot quit");
            return;
        }
        g.members.remove(self);
        g.recvOpts.remove(self);
        IMStore.systemMessage(self, self, new TIMGroupSystemElem(TIMGroupSystemElemType.TIM_GROUP_SYSTEM_QUIT_GROUP_TYPE, g.id, self, ""));
        if (g.members.isEmpty()) {
            IMStore.groups.remove(g.id);
        } else {
            if (self.equals(g.owner)) {
                g.owner = g.members.keySet().iterator().next();
                g.setRole(g.owner, TIMGroupMemberRoleType.Owner);
            }
            tips(g, TIMGroupTipsType.Quit, Collections.singletonList(self), null, Collections.singletonList(self));
            membersQuit(g, Collections.singletonList(self));
        }
        groupDeleted(g.id);
        IMStore.ok(cb);
    }

    /** Dismisses the group (owner only; a Private group cannot be dismissed). Every member gets a system notice. */
    public void deleteGroup(String groupId, TIMCallBack cb) {
        IMStore.Group g = memberGroup(groupId, cb);
        if (g == null) return;
        String self = IMStore.self();
        if (!self.equals(g.owner) || "Private".equals(g.type)) {
            IMStore.fail(cb, 10007, "no permission to dismiss");
            return;
        }
        IMStore.groups.remove(g.id);
        for (String user : g.members.keySet()) {
            IMStore.systemMessage(user, self, new TIMGroupSystemElem(TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE, g.id, self, ""));
        }
        groupDeleted(g.id);
        IMStore.ok(cb);
    }

    /** Removes members (owner; in other than Private groups also admins, who cannot remove managers). Result: 1 removed, 0 not a member. */
    public void deleteGroupMember(DeleteMemberParam param, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        IMStore.Group g = memberGroup(param == null ? null : param.groupId, cb);
        if (g == null) return;
        String self = IMStore.self();
        boolean owner = self.equals(g.owner);
        if (!owner && ("Private".equals(g.type) || !g.isManager(self))) {
            IMStore.fail(cb, 10007, "no permission to remove members");
            return;
        }
        List<TIMGroupMemberResult> results = new ArrayList<>();
        List<String> removed = new ArrayList<>();
        for (String user : param.members) {
            if (isEmpty(user) || !g.members.containsKey(user) || user.equals(self) || (!owner && g.isManager(user))) {
                results.add(new TIMGroupMemberResult(user, 0));
                continue;
            }
            g.members.remove(user);
            g.recvOpts.remove(user);
            removed.add(user);
            results.add(new TIMGroupMemberResult(user, 1));
            IMStore.systemMessage(user, self, new TIMGroupSystemElem(TIMGroupSystemElemType.TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE, g.id, self, param.reason));
        }
        if (!removed.isEmpty()) {
            tips(g, TIMGroupTipsType.Kick, removed, null, removed);
            membersQuit(g, removed);
        }
        IMStore.ok(cb, results);
    }

    /** Hands the group over to another member (owner only); the old owner stays as a normal member. */
    public void modifyGroupOwner(String groupId, String identifier, TIMCallBack cb) {
        IMStore.Group g = memberGroup(groupId, cb);
        if (g == null) return;
        String self = IMStore.self();
        if (!self.equals(g.owner)) {
            IMStore.fail(cb, 10007, "only the owner can hand the group over");
            return;
        }
        if (identifier == null || !g.members.containsKey(identifier) || identifier.equals(self)) {
            IMStore.fail(cb, 10007, "the new owner is not a member");
            return;
        }
        g.setRole(self, TIMGroupMemberRoleType.Normal);
        g.setRole(identifier, TIMGroupMemberRoleType.Owner);
        g.owner = identifier;
        g.lastInfoTime = IMStore.now();
        tips(g, TIMGroupTipsType.ModifyGroupInfo, null,
                Collections.singletonList(new TIMGroupTipsElemGroupInfo(TIMGroupTipsGroupInfoType.ModifyOwner, identifier)), null);
        groupUpdated(g);
        IMStore.ok(cb);
    }

    // ---- changing ----

    /** Changes the group settings set in param (Private: any member; other types: owner and admins). */
    public void modifyGroupInfo(ModifyGroupInfoParam param, TIMCallBack cb) {
        IMStore.Group g = memberGroup(param == null ? null : param.groupId, cb);
        if (g == null) return;
        if (!"Private".equals(g.type) && !g.isManager(IMStore.self())) {
            IMStore.fail(cb, 10007, "no permission to change the group");
            return;
        }
        List<TIMGroupTipsElemGroupInfo> changes = new ArrayList<>();
        if (param.groupName != null) {
            if (param.groupName.length() == 0) {
                IMStore.fail(cb, IMStore.ERR_INVALID_PARAMS, "group name is empty");
                return;
            }
            g.name = param.groupName;
            changes.add(new TIMGroupTipsElemGroupInfo(TIMGroupTipsGroupInfoType.ModifyName, g.name));
        }
        if (param.notification != null) {
            g.notification = param.notification;
            changes.add(new TIMGroupTipsElemGroupInfo(TIMGroupTipsGroupInfoType.ModifyNotification, g.notification));
        }
        if (param.introduction != null) {
            g.introduction = param.introduction;
            changes.add(new TIMGroupTipsElemGroupInfo(TIMGroupTipsGroupInfoType.ModifyIntroduction, g.introduction));
        }
        if (param.faceUrl != null) {
            g.faceUrl = param.faceUrl;
            changes.add(new TIMGroupTipsElemGroupInfo(TIMGroupTipsGroupInfoType.ModifyFaceUrl, g.faceUrl));
        }
        if (param.addOption != null) g.addOpt = param.addOption;
        if (param.maxMemberNum > 0) g.maxMemberNum = param.maxMemberNum;
        g.lastInfoTime = IMStore.now();
        if (!changes.isEmpty()) tips(g, TIMGroupTipsType.ModifyGroupInfo, null, changes, null);
        groupUpdated(g);
        IMStore.ok(cb);
    }

    /**
     * Changes one member's settings: the message option only for oneself; name card for oneself
     * or by a manager; role (Admin/Normal) by the owner of a non-Private group; silence by a manager.
     */
    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack cb) {
        IMStore.Group g = memberGroup(param == null ? null : param.groupId, cb);
        if (g == null) return;
        String self = IMStore.self();
        TIMGroupMemberInfo m = param.identifier == null ? null : g.members.get(param.identifier);
        boolean me = self.equals(param.identifier);
        if (m == null) {
            IMStore.fail(cb, 10007, "not a member");
            return;
        }
        if ((param.recvOpt != null && !me)
                || (param.nameCard != null && !me && !g.isManager(self))
                || (param.role != null && (!self.equals(g.owner) || me || "Private".equals(g.type)
                || (param.role != TIMGroupMemberRoleType.Admin && param.role != TIMGroupMemberRoleType.Normal)))
                || (param.silence >= 0 && (!g.isManager(self) || g.isManager(param.identifier)))) {
            IMStore.fail(cb, 10007, "no permission");
            return;
        }
        if (param.recvOpt != null) g.recvOpts.put(self, param.recvOpt);
        if (param.nameCard != null) m.setNameCard(param.nameCard);
        if (param.silence >= 0) m.setSilence(param.silence);
        if (param.role != null && param.role != m.getRole()) {
            m.setRoleType(param.role);
            tips(g, param.role == TIMGroupMemberRoleType.Admin ? TIMGroupTipsType.SetAdmin : TIMGroupTipsType.CancelAdmin,
                    Collections.singletonList(param.identifier), null, null);
        }
        if (param.nameCard != null || param.silence >= 0) {
            tips(g, TIMGroupTipsType.ModifyMemberInfo, Collections.singletonList(param.identifier), null, null);
        }
        final String id = g.id;
        final List<TIMGroupMemberInfo> changed = Collections.singletonList(copyOf(g, param.identifier));
        final TIMGroupAssistantListener l = assistant();
        if (l != null) IMStore.post(new Runnable() {
            @Override
            public void run() {
                l.onMemberUpdate(id, changed);
            }
        });
        IMStore.ok(cb);
    }

    // ---- reading ----

    /** The members of a group, in the order they joined (members of the group, or anyone for a Public group). */
    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        IMStore.Group g = group(groupId, cb);
        if (g == null) return;
        if (!g.members.containsKey(IMStore.self()) && !"Public".equals(g.type)) {
            IMStore.fail(cb, 10007, "not a member of the group");
            return;
        }
        IMStore.ok(cb, g.memberList());
    }

    public void getGroupMembersInfo(String groupId, List<String> identifiers, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        IMStore.Group g = group(groupId, cb);
        if (g == null) return;
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        if (identifiers != null) {
            for (String id : identifiers) {
                TIMGroupMemberInfo m = copyOf(g, id);
                if (m != null) list.add(m);
            }
        }
        IMStore.ok(cb, list);
    }

    /** Details of the groups that exist among groupIds, in that order; an error when none exists. */
    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        if (IMStore.notLoggedIn(cb)) return;
        List<TIMGroupDetailInfo> list = new ArrayList<>();
        if (groupIds != null) {
            for (String id : groupIds) {
                IMStore.Group g = id == null ? null : IMStore.groups.get(id);
                if (g != null) list.add(new TIMGroupDetailInfo(g));
            }
        }
        if (list.isEmpty()) {
            IMStore.fail(cb, 10010, "group does not exist");
            return;
        }
        IMStore.ok(cb, list);
    }

    /** The groups the logged-in user is in. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        if (IMStore.notLoggedIn(cb)) return;
        List<TIMGroupBaseInfo> list = new ArrayList<>();
        for (IMStore.Group g : IMStore.groups.values()) {
            if (g.members.containsKey(IMStore.self())) list.add(new TIMGroupBaseInfo(g, IMStore.self()));
        }
        IMStore.ok(cb, list);
    }

    public void getSelfInfo(String groupId, TIMValueCallBack<TIMGroupSelfInfo> cb) {
        IMStore.Group g = memberGroup(groupId, cb);
        if (g == null) return;
        IMStore.ok(cb, new TIMGroupSelfInfo(g, IMStore.self()));
    }

    // ---- join applications ----

    /**
     * Applications the logged-in user made, and those made to the groups they manage, latest
     * first: numPerPage of them (all when 0) older than timestamp (from the latest when 0).
     */
    public void getGroupPendencyList(TIMGroupPendencyGetParam param, TIMValueCallBack<TIMGroupPendencyListGetSucc> cb) {
        if (IMStore.notLoggedIn(cb)) return;
        String self = IMStore.self();
        long from = param == null ? 0 : param.timestamp;
        long num = param == null ? 0 : param.numPerPage;
        long reported = reportedTime(self);
        List<TIMGroupPendencyItem> items = new ArrayList<>();
        long unread = 0;
        long next = 0;
        for (int i = IMStore.groupRequests.size() - 1; i >= 0; i--) {
            IMStore.Request r = IMStore.groupRequests.get(i);
            IMStore.Group g = IMStore.groups.get(r.groupId);
            boolean mine = self.equals(r.from);
            boolean managed = g != null && g.isManager(self) && !mine;
            if (!mine && !managed) continue;
            if (managed && r.status == 0 && r.time > reported) unread++;
            if (from > 0 && r.time >= from) continue;
            if (num > 0 && items.size() >= num) {
                if (next == 0) next = items.get(items.size() - 1).getAddTime();
                continue;
            }
            items.add(new TIMGroupPendencyItem(r, self));
        }
        IMStore.ok(cb, new TIMGroupPendencyListGetSucc(items, new TIMGroupPendencyMeta(next, reported, unread)));
    }

    /** Marks the applications up to timestamp as read. */
    public void reportGroupPendency(long timestamp, TIMCallBack cb) {
        if (IMStore.notLoggedIn(cb)) return;
        IMStore.reported.put("g:" + IMStore.self(), timestamp);
        IMStore.ok(cb);
    }

    static long reportedTime(String user) {
        Long t = IMStore.reported.get("g:" + user);
        return t == null ? 0 : t;
    }

    /** Accepts (adds the applicant) or refuses an application; the logged-in user must manage the group. */
    static void handle(IMStore.Request r, boolean accept, String msg, TIMCallBack cb) {
        if (IMStore.notLoggedIn(cb)) return;
        String self = IMStore.self();
        IMStore.Group g = IMStore.groups.get(r.groupId);
        if (g == null) {
            IMStore.fail(cb, 10010, "group does not exist");
            return;
        }
        if (!g.isManager(self)) {
            IMStore.fail(cb, 10007, "no permission");
            return;
        }
        if (r.status != 0) {
            IMStore.fail(cb, 10008, "already handled");
            return;
        }
        r.status = accept ? 1 : 2;
        r.handledBy = self;
        r.handledMsg = msg == null ? "" : msg;
        IMStore.systemMessage(r.from, self, new TIMGroupSystemElem(accept ? TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_ACCEPT_TYPE
                : TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_REFUSE_TYPE, g.id, self, r.handledMsg));
        if (accept && !g.members.containsKey(r.from)) join(g, r.from, self);
        IMStore.ok(cb);
    }

    // ---- helpers ----

    private static void join(IMStore.Group g, String user, String opUser) {
        g.addMember(user, TIMGroupMemberRoleType.Normal);
        List<String> users = Collections.singletonList(user);
        tips(g, TIMGroupTipsType.Join, users, null, null);
        if (user.equals(IMStore.self())) groupAdded(g);
        else membersJoined(g, users);
    }

    private static void tips(IMStore.Group g, TIMGroupTipsType type, List<String> users,
                             List<TIMGroupTipsElemGroupInfo> infos, List<String> leavers) {
        TIMGroupTipsElem e = new TIMGroupTipsElem(type, g.id, g.name, IMStore.self(), users, infos, g.members.size());
        IMStore.groupTips(g, IMStore.self(), e, leavers);
    }

    private static TIMGroupMemberInfo copyOf(IMStore.Group g, String user) {
        if (user == null || !g.members.containsKey(user)) return null;
        for (TIMGroupMemberInfo m : g.memberList()) {
            if (m.getUser().equals(user)) return m;
        }
        return null;
    }

    static TIMGroupAssistantListener assistant() {
        return new TIMUserConfigGroupExt(TIMManager.getInstance().getUserConfig()).getGroupAssistantListener();
    }

    private static void groupAdded(IMStore.Group g) {
        final TIMGroupAssistantListener l = assistant();
        final TIMGroupCacheInfo info = new TIMGroupCacheInfo(g, IMStore.self());
        if (l != null) IMStore.post(new Runnable() {
            @Override
            public void run() {
                l.onGroupAdd(info);
            }
        });
    }

    private static void groupUpdated(IMStore.Group g) {
        final TIMGroupAssistantListener l = assistant();
        final TIMGroupCacheInfo info = new TIMGroupCacheInfo(g, IMStore.self());
        if (l != null) IMStore.post(new Runnable() {
            @Override
            public void run() {
                l.onGroupUpdate(info);
            }
        });
    }

    private static void groupDeleted(final String groupId) {
        final TIMGroupAssistantListener l = assistant();
        if (l != null) IMStore.post(new Runnable() {
            @Override
            public void run() {
                l.onGroupDelete(groupId);
            }
        });
    }

    private static void membersJoined(IMStore.Group g, List<String> users) {
        final TIMGroupAssistantListener l = assistant();
        final String id = g.id;
        final List<TIMGroupMemberInfo> list = new ArrayList<>();
        for (String u : users) list.add(copyOf(g, u));
        if (l != null) IMStore.post(new Runnable() {
            @Override
            public void run() {
                l.onMemberJoin(id, list);
            }
        });
    }

    private static void membersQuit(IMStore.Group g, List<String> users) {
        final TIMGroupAssistantListener l = assistant();
        final String id = g.id;
        final List<String> list = new ArrayList<>(users);
        if (l != null && g.members.containsKey(IMStore.self())) IMStore.post(new Runnable() {
            @Override
            public void run() {
                l.onMemberQuit(id, list);
            }
        });
    }

    /** The group, or null after answering cb (not logged in, no such group). */
    private static IMStore.Group group(String groupId, Object cb) {
        if (IMStore.notLoggedIn(cb)) return null;
        IMStore.Group g = groupId == null ? null : IMStore.groups.get(groupId);
        if (g == null) error(cb, 10010, "group does not exist");
        return g;
    }

    /** As group(), and the logged-in user must be a member. */
    private static IMStore.Group memberGroup(String groupId, Object cb) {
        IMStore.Group g = group(groupId, cb);
        if (g != null && !g.members.containsKey(IMStore.self())) {
            error(cb, 10007, "not a member of the group");
            return null;
        }
        return g;
    }

    private static void error(Object cb, int code, String desc) {
        if (cb instanceof TIMCallBack) IMStore.fail((TIMCallBack) cb, code, desc);
        else if (cb instanceof TIMValueCallBack) IMStore.fail((TIMValueCallBack<?>) cb, code, desc);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The group settings to change; what is not set stays as it is. */
    public static class ModifyGroupInfoParam {
        final String groupId;
        String groupName;
        String notification;
        String introduction;
        String faceUrl;
        TIMGroupAddOpt addOption;
        long maxMemberNum;

        public ModifyGroupInfoParam(String groupId) {
            this.groupId = groupId;
        }

        public ModifyGroupInfoParam setGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public ModifyGroupInfoParam setNotification(String notification) {
            this.notification = notification;
            return this;
        }

        public ModifyGroupInfoParam setIntroduction(String introduction) {
            this.introduction = introduction;
            return this;
        }

        public ModifyGroupInfoParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            return this;
        }

        public ModifyGroupInfoParam setAddOption(TIMGroupAddOpt addOption) {
            this.addOption = addOption;
            return this;
        }

        public ModifyGroupInfoParam setMaxMemberNum(long maxMemberNum) {
            this.maxMemberNum = maxMemberNum;
            return this;
        }
    }

    /** One member's settings to change; what is not set stays as it is. */
    public static class ModifyMemberInfoParam {
        final String groupId;
        final String identifier;
        TIMGroupReceiveMessageOpt recvOpt;
        String nameCard;
        TIMGroupMemberRoleType role;
        long silence = -1;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        public ModifyMemberInfoParam setReceiveMessageOpt(TIMGroupReceiveMessageOpt opt) {
            this.recvOpt = opt;
            return this;
        }

        public ModifyMemberInfoParam setNameCard(String nameCard) {
            this.nameCard = nameCard;
            return this;
        }

        public ModifyMemberInfoParam setRoleType(TIMGroupMemberRoleType role) {
            this.role = role;
            return this;
        }

        /** Seconds the member may not speak (0 lifts it). */
        public ModifyMemberInfoParam setSilence(long seconds) {
            this.silence = Math.max(0, seconds);
            return this;
        }
    }

    /** Members to remove from a group. */
    public static class DeleteMemberParam {
        final String groupId;
        final List<String> members;
        String reason = "";

        public DeleteMemberParam(String groupId, List<String> members) {
            this.groupId = groupId;
            this.members = members == null ? new ArrayList<String>() : new ArrayList<>(members);
        }

        public DeleteMemberParam setReason(String reason) {
            this.reason = reason == null ? "" : reason;
            return this;
        }
    }
}
