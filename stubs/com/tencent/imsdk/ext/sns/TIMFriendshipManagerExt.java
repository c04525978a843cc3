// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendAllowType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Friends of the stand-in: friend list, add (straight away, or as a request the other side
 * answers, by their allow type), delete, requests ("future friends"), black list and remarks.
 * Changes reach both sides' System conversations as friendship notices and the logged-in user's
 * TIMFriendshipProxyListener.
 */
public class TIMFriendshipManagerExt {
    private static final TIMFriendshipManagerExt instance = new TIMFriendshipManagerExt();

    public static TIMFriendshipManagerExt getInstance() {
        return instance;
    }

    /** The logged-in user's friends, in the order they became friends. */
    public void getFriendList(TIMValueCallBack<List<TIMUserProfile>> cb) {
        if (IMStore.notLoggedIn(cb)) return;
        IMStore.ok(cb, friendProfiles(IMStore.self(), null));
    }

    static List<TIMUserProfile> friendProfiles(String owner, List<String> only) {
        List<TIMUserProfile> list = new ArrayList<>();
        for (String id : IMStore.friendsOf(owner).keySet()) {
            if (only == null || only.contains(id)) list.add(IMStore.profileFor(owner, id));
        }
        return list;
    }

    /**
     * Adds friends. By the other side's allow type: anyone - friends at once (both ways);
     * need confirm - a request waits for their answer (PENDING); deny - FORBID. A request they
     * sent earlier is taken as answered.
     */
    public void addFriend(List<TIMAddFriendRequest> requests, TIMValueCallBack<List<TIMFriendResult>> cb) {
        if (IMStore.notLoggedIn(cb)) return;
        if (requests == null || requests.isEmpty()) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMS, "no requests");
            return;
        }
        String self = IMStore.self();
        List<TIMFriendResult> results = new ArrayList<>();
        for (TIMAddFriendRequest req : requests) {
            String id = req == null ? null : req.getIdentifier();
            TIMFriendStatus status;
            if (id == null || id.length() == 0 || id.equals(self)) {
                status = TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN;
            } else if (IMStore.blackListOf(self).contains(id)) {
                status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_IN_SELF_BLACK_LIST;
            } else if (IMStore.blackListOf(id).contains(self)) {
                status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_IN_OTHER_SIDE_BLACK_LIST;
            } else if (IMStore.friendsOf(self).containsKey(id)) {
                status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND;
            } else {
                IMStore.Request incoming = pending(id, self);
                TIMFriendAllowType allow = IMStore.profileOf(id).getAllowType();
                if (incoming != null || allow == TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY || IMStore.friendsOf(id).containsKey(self)) {
                    if (incoming != null) {
                        incoming.status = 1;
                        incoming.handledBy = self;
                    }
                    befriend(self, id, req.getRemark());
                    if (!IMStore.friendsOf(id).containsKey(self)) befriend(id, self, incoming != null ? incoming.remark : "");
                    status = TIMFriendStatus.TIM_FRIEND_STATUS_SUCC;
                } else if (allow == TIMFriendAllowType.TIM_FRIEND_DENY_ANY) {
                    status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD;
                } else {
                    IMStore.Request old = pending(self, id);
                    if (old != null) IMStore.friendRequests.remove(old);
                    IMStore.Request r = new IMStore.Request();
                    r.from = self;
                    r.to = id;
                    r.wording = nonNull(req.getAddWording());
                    r.source = nonNull(req.getAddrSource());
                    r.remark = nonNull(req.getRemark());
                    r.time = IMStore.now();
                    IMStore.friendRequests.add(r);
                    IMStore.systemMessage(id, self, new TIMSNSSystemElem(TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND_REQ,
                            Collections.singletonList(new TIMSNSChangeInfo(self, r.wording, r.source, ""))));
                    status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_PENDING;
                }
            }
            results.add(new TIMFriendResult(id, status));
        }
        IMStore.ok(cb, results);
    }

    /** Deletes friends: SINGLE from one's own list, BOTH from the other's list too. */
    public void delFriend(TIMDelFriendType type, List<TIMAddFriendRequest> users, TIMValueCallBack<List<TIMFriendResult>> cb) {
        if (IMStore.notLoggedIn(cb)) return;
        if (users == null || users.isEmpty()) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMS, "no users");
            return;
        }
        String self = IMStore.self();
        List<TIMFriendResult> results = new ArrayList<>();
        for (TIMAddFriendRequest u : users) {
            String id = u == null ? null : u.getIdentifier();
            if (id == null || !IMStore.friendsOf(self).containsKey(id)) {
                results.add(new TIMFriendResult(id, TIMFriendStatus.TIM_DEL_FRIEND_STATUS_NO_FRIEND));
                continue;
            }
            unfriend(self, id);
            if (type == TIMDelFriendType.TIM_FRIEND_DEL_BOTH) unfriend(id, self);
            results.add(new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
        }
        IMStore.ok(cb, results);
    }

    /** Answers a friend request the logged-in user received (NO_REQ when there is none). */
    public void addFriendResponse(TIMFriendAddResponse response, TIMValueCallBack<TIMFriendResult> cb) {
        if (IMStore.notLoggedIn(cb)) return;
        if (response == null || response.getIdentifier() == null) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMS, "no identifier");
            return;
        }
        String self = IMStore.self();
        String id = response.getIdentifier();
        IMStore.Request r = pending(id, self);
        if (r == null) {
            IMStore.ok(cb, new TIMFriendResult(id, TIMFriendStatus.TIM_RESPONSE_FRIEND_STATUS_NO_REQ));
            return;
        }
        r.handledBy = self;
        if (response.getType() == TIMFriendResponseType.Reject) {
            r.status = 2;
        } else {
            r.status = 1;
            if (!IMStore.friendsOf(id).containsKey(self)) befriend(id, self, r.remark);
            if (response.getType() == TIMFriendResponseType.AgreeAndAdd && !IMStore.friendsOf(self).containsKey(id)) {
                befriend(self, id, nonNull(response.getRemark()));
            }
        }
        IMStore.ok(cb, new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
    }

    /**
     * Friend requests of the logged-in user, latest first: received and waiting (PENDENCY_IN),
     * sent and waiting (PENDENCY_OUT), accepted (DECIDE). futureFlags picks the kinds
     * (TIMFriendshipManager.TIM_FUTURE_FRIEND_*; 0: all); meta pages them (reqNum, timestamp).
     */
    public void getFutureFriends(long profileFlags, long futureFlags, List<String> custom, TIMFriendFutureMeta meta,
                                 TIMValueCallBack<TIMGetFriendFutureListSucc> cb) {
        // profileFlags and custom are never read in this stub, and each item's profile comes whole
        // from IMStore.profileFor, unlike the SDK, which uses them to choose the profile fields it
        // fetches.
        if (IMStore.notLoggedIn(cb)) return;
        if (futureFlags == 0) {
            futureFlags = TIMFriendshipManager.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE | TIMFriendshipManager.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE
                    | TIMFriendshipManager.TIM_FUTURE_FRIEND_DECIDE_TYPE;
        }
        String self = IMStore.self();
        long reported = reportedTime(self);
        long from = meta == null ? 0 : meta.getTimestamp();
        long num = meta == null ? 0 : meta.getReqNum();
        List<TIMFriendFutureItem> items = new ArrayList<>();
        long pendencyUnread = 0;
        long decideUnread = 0;
        long next = 0;
        for (int i = IMStore.friendRequests.size() - 1; i >= 0; i--) {
            IMStore.Request r = IMStore.friendRequests.get(i);
            if (r.status == 2 || !(self.equals(r.from) || self.equals(r.to))) continue;
            TIMFriendFutureItem item = new TIMFriendFutureItem(r, self);
            TIMFutureFriendType t = item.getType();
            if (t == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE && r.time > reported) pendencyUnread++;
            if (t == TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE && r.time > reported) decideUnread++;
            long bit = t == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE ? TIMFriendshipManager.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE
                    : t == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE ? TIMFriendshipManager.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE
                    : TIMFriendshipManager.TIM_FUTURE_FRIEND_DECIDE_TYPE;
            if ((futureFlags & bit) == 0 || (from > 0 && r.time >= from)) continue;
            if (num > 0 && items.size() >= num) {
                if (next == 0) next = items.get(items.size() - 1).getAddTime();
                continue;
            }
            items.add(item);
        }
        TIMFriendFutureMeta out = new TIMFriendFutureMeta();
        out.setReqNum(num);
        out.setTimestamp(next);
        out.pendencyUnReadCnt = pendencyUnread;
        out.decideUnReadCnt = decideUnread;
        IMStore.ok(cb, new TIMGetFriendFutureListSucc(items, out));
    }

    /** Marks the requests up to timestamp (seconds) as read. */
    public void pendencyReport(long timestamp, TIMCallBack cb) {
        if (IMStore.notLoggedIn(cb)) return;
        IMStore.reported.put("f:" + IMStore.self(), timestamp);
        IMStore.ok(cb);
    }

    static long reportedTime(String user) {
        Long t = IMStore.reported.get("f:" + user);
        return t == null ? 0 : t;
    }

    /** Blocks users: they can no longer add or message the logged-in user; friendship both ways ends. */
    public void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> cb) {
        if (IMStore.notLoggedIn(cb)) return;
        if (identifiers == null || identifiers.isEmpty()) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMS, "no identifiers");
            return;
        }
        String self = IMStore.self();
        List<TIMFriendResult> results = new ArrayList<>();
        for (String id : identifiers) {
            if (id == null || id.length() == 0 || id.equals(self) || IMStore.blackListOf(self).contains(id)) {
                results.add(new TIMFriendResult(id, TIMFriendStatus.TIM_ADD_BLACKLIST_FRIEND_STATUS_IN_BLACK_LIST));
                continue;
            }
            IMStore.blackListOf(self).add(id);
            if (IMStore.friendsOf(self).containsKey(id)) unfriend(self, id);
            if (IMStore.friendsOf(id).containsKey(self)) unfriend(id, self);
            results.add(new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
        }
        IMStore.ok(cb, results);
    }

    public void delBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> cb) {
        if (IMStore.notLoggedIn(cb)) return;
        if (identifiers == null || identifiers.isEmpty()) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMS, "no identifiers");
            return;
        }
        List<TIMFriendResult> results = new ArrayList<>();
        for (String id : identifiers) {
            boolean removed = IMStore.blackListOf(IMStore.self()).remove(id);
            results.add(new TIMFriendResult(id, removed ? TIMFriendStatus.TIM_FRIEND_STATUS_SUCC
                    : TIMFriendStatus.TIM_DEL_BLACKLIST_FRIEND_STATUS_NOT_IN_BLACK_LIST));
        }
        IMStore.ok(cb, results);
    }

    public void getBlackList(TIMValueCallBack<List<String>> cb) {
        if (IMStore.notLoggedIn(cb)) return;
        IMStore.ok(cb, new ArrayList<>(IMStore.blackListOf(IMStore.self())));
    }

    /** Sets the remark the logged-in user gives a friend (seen in that friend's profile). */
    public void modifySnsProfile(ModifySnsProfileParam param, TIMCallBack cb) {
        if (IMStore.notLoggedIn(cb)) return;
        String self = IMStore.self();
        if (param == null || param.identifier == null || !IMStore.friendsOf(self).containsKey(param.identifier)) {
            IMStore.fail(cb, 30006, "not a friend");
            return;
        }
        if (param.remark != null) IMStore.friendsOf(self).put(param.identifier, param.remark);
        final TIMFriendshipProxyListener l = proxyListener();
        final List<TIMUserProfile> changed = Collections.singletonList(IMStore.profileFor(self, param.identifier));
        if (l != null) IMStore.post(new Runnable() {
            @Override
            public void run() {
                l.onFriendProfileUpdate(changed);
            }
        });
        IMStore.ok(cb);
    }

    // ---- helpers ----

    private static IMStore.Request pending(String from, String to) {
        for (IMStore.Request r : IMStore.friendRequests) {
            if (r.status == 0 && from.equals(r.from) && to.equals(r.to)) return r;
        }
        return null;
    }

    private static void befriend(String owner, String friend, String remark) {
        IMStore.friendsOf(owner).put(friend, nonNull(remark));
        IMStore.systemMessage(owner, friend, new TIMSNSSystemElem(TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND,
                Collections.singletonList(new TIMSNSChangeInfo(friend, "", "", nonNull(remark)))));
        if (!owner.equals(IMStore.self())) return;
        final TIMFriendshipProxyListener l = proxyListener();
        final List<TIMUserProfile> added = Collections.singletonList(IMStore.profileFor(owner, friend));
        if (l != null) IMStore.post(new Runnable() {
            @Override
            public void run() {
                l.onAddFriends(added);
            }
        });
    }

    private static void unfriend(String owner, String friend) {
        IMStore.friendsOf(owner).remove(friend);
        IMStore.systemMessage(owner, friend, new TIMSNSSystemElem(TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND,
                Collections.singletonList(new TIMSNSChangeInfo(friend, "", "", ""))));
        if (!owner.equals(IMStore.self())) return;
        final TIMFriendshipProxyListener l = proxyListener();
        final List<String> gone = Collections.singletonList(friend);
        if (l != null) IMStore.post(new Runnable() {
            @Override
            public void run() {
                l.onDelFriends(gone);
            }
        });
    }

    static TIMFriendshipProxyListener proxyListener() {
        return new TIMUserConfigSnsExt(TIMManager.getInstance().getUserConfig()).getFriendshipProxyListener();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** Friend data the logged-in user keeps about a friend. */
    public static class ModifySnsProfileParam {
        final String identifier;
        String remark;

        public ModifySnsProfileParam(String identifier) {
            this.identifier = identifier;
        }

        public ModifySnsProfileParam setRemark(String remark) {
            this.remark = remark;
            return this;
        }
    }
}
