/*
 * Wraps the Tencent IM group managers for group administration. Instance methods read join-request
 * (pendency) lists and group details and push the results to the matching view, ignoring errors.
 * Static methods pass straight through to the SDK and leave both success and failure to the
 * caller's callback. The two pendency readers share getPendencies and differ only in the page size
 * they ask for.
 */
package com.bellator.psc.imsdk.presenter;

import com.bellator.psc.imsdk.viewfeatures.GroupInfoView;
import com.bellator.psc.imsdk.viewfeatures.GroupManageMessageView;
import com.bellator.psc.imsdk.viewfeatures.GroupManageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupAddOpt;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.imsdk.ext.group.TIMGroupPendencyGetParam;
import com.tencent.imsdk.ext.group.TIMGroupPendencyListGetSucc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群管理：建群、邀请、申请入群、退群、解散、转让和入群申请。结果交给构造时传入的界面，没传的界面不回调。
 */
public class GroupManagerPresenter {

    private GroupManageMessageView messageView;
    private GroupInfoView infoView;
    private GroupManageView manageView;

    public GroupManagerPresenter(GroupManageMessageView messageView, GroupInfoView infoView, GroupManageView manageView) {
        this.messageView = messageView;
        this.infoView = infoView;
        this.manageView = manageView;
    }

    /**
     * 最近一条入群申请和未读申请数，没有申请时不回调
     */
    public void getGroupManageLastMessage() {
        // A page size of 1 is enough here because only the first entry of the result is used.
        getPendencies(1, new TIMValueCallBack<TIMGroupPendencyListGetSucc>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMGroupPendencyListGetSucc result) {
                // The isEmpty check keeps get(0) from throwing IndexOutOfBoundsException on an
                // empty result.
                if (messageView != null && !result.getPendencies().isEmpty()) {
                    messageView.onGetGroupManageLastMessage(result.getPendencies().get(0), result.getPendencyMeta().getUnReadCount());
                }
            }
        });
    }

    /**
     * 全部入群申请，新的在前
     */
    public void getGroupManageMessage() {
        // Passes 0 as the page size where getGroupManageLastMessage passes 1; the list goes to the
        // view unfiltered and may be empty.
        getPendencies(0, new TIMValueCallBack<TIMGroupPendencyListGetSucc>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMGroupPendencyListGetSucc result) {
                if (messageView != null) {
                    messageView.onGetGroupManageMessage(result.getPendencies());
                }
            }
        });
    }

    /**
     * Builds a pendency query with only the page size set, leaving every other field of the param
     * at its default; results arrive asynchronously through cb.
     */
    private void getPendencies(long num, TIMValueCallBack<TIMGroupPendencyListGetSucc> cb) {
        TIMGroupPendencyGetParam param = new TIMGroupPendencyGetParam();
        param.setNumPerPage(num);
        TIMGroupManagerExt.getInstance().getGroupPendencyList(param, cb);
    }

    /**
     * 把 timestamp（秒）及以前的入群申请标为已读
     */
    public static void readGroupManageMessage(long timestamp) {
        // A null callback means the outcome of the report is not observed. Being static, it needs
        // no view instance.
        TIMGroupManagerExt.getInstance().reportGroupPendency(timestamp, null);
    }

    /**
     * 按群号查群资料，交给 showGroupInfo
     */
    public void searchGroupByID(String groupId) {
        // The single id is wrapped in a one-element list because the SDK call takes a list, so the
        // view always receives a list.
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(Collections.singletonList(groupId), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> result) {
                if (infoView != null) {
                    infoView.showGroupInfo(result);
                }
            }
        });
    }

    /**
     * 建群，成功时回调新群的群号
     *
     * @param members 除自己以外的成员
     */
    public static void createGroup(String faceUrl, String name, String type, List<String> members, TIMValueCallBack<String> cb) {
        // Converts each member id into a TIMGroupMemberInfo; an empty list adds no extra members,
        // and a null list throws NullPointerException here.
        List<TIMGroupMemberInfo> infos = new ArrayList<>();
        for (String member : members) {
            infos.add(new TIMGroupMemberInfo(member));
        }
        // Type and name go into the constructor; the face URL and members are then set on the same
        // param before it is sent.
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam(type, name);
        param.setFaceUrl(faceUrl);
        param.setMembers(infos);
        TIMGroupManager.getInstance().createGroup(param, cb);
    }

    /**
     * Per-member outcomes arrive in the callback as a list of TIMGroupMemberResult.
     */
    public static void inviteGroup(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        TIMGroupManager.getInstance().inviteGroupMember(groupId, members, cb);
    }

    public static void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, reason, cb);
    }

    public static void quitGroup(String groupId, TIMCallBack cb) {
        TIMGroupManager.getInstance().quitGroup(groupId, cb);
    }

    public static void dismissGroup(String groupId, TIMCallBack cb) {
        // Dismissing a group maps to the SDK's deleteGroup.
        TIMGroupManager.getInstance().deleteGroup(groupId, cb);
    }

    /**
     * 把群主转让给 identify
     */
    public static void modifyOwner(String groupId, String identify, TIMCallBack cb) {
        TIMGroupManagerExt.getInstance().modifyGroupOwner(groupId, identify, cb);
    }

    /**
     * 入群方式：需要验证、任何人可加或禁止加入
     */
    public static void joinGroupVerify(TIMGroupAddOpt addOpt, String groupId, TIMCallBack cb) {
        // Only the add option is set on this param before it is sent to modifyGroupInfo.
        TIMGroupManagerExt.ModifyGroupInfoParam param = new TIMGroupManagerExt.ModifyGroupInfoParam(groupId);
        param.setAddOption(addOpt);
        TIMGroupManagerExt.getInstance().modifyGroupInfo(param, cb);
    }
}
