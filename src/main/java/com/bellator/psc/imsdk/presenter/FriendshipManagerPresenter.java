/*
 * Wraps the SDK friendship calls used by the contact screens. Instance methods fetch profiles and
 * friend requests, or add and delete friends, and pass results to whichever of three views the
 * constructor received, checking each view for null first. Most errors are ignored; add and delete
 * instead report an unknown status. Static methods answer requests, edit the blacklist and change
 * the user's own profile, handing the caller's SDK callback straight through. Both request queries
 * go through getFutureFriends and differ only in the count they ask for.
 */
package com.bellator.psc.imsdk.presenter;

import com.bellator.psc.imsdk.viewfeatures.FriendInfoView;
import com.bellator.psc.imsdk.viewfeatures.FriendshipManageView;
import com.bellator.psc.imsdk.viewfeatures.FriendshipMessageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendAllowType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMAddFriendRequest;
import com.tencent.imsdk.ext.sns.TIMDelFriendType;
import com.tencent.imsdk.ext.sns.TIMFriendAddResponse;
import com.tencent.imsdk.ext.sns.TIMFriendFutureMeta;
import com.tencent.imsdk.ext.sns.TIMFriendResponseType;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.tencent.imsdk.ext.sns.TIMGetFriendFutureListSucc;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友关系：查资料、加删好友、好友申请、黑名单和修改自己的资料。结果交给构造时传入的界面，没传的界面不回调。
 */
public class FriendshipManagerPresenter {

    /**
     * Gets the request list and the latest request; only the three-argument constructor can set
     * it.
     */
    private FriendshipMessageView friendshipMessageView;
    /**
     * Gets add and delete results.
     */
    private FriendshipManageView friendshipManageView;
    /**
     * Gets looked-up user profiles.
     */
    private FriendInfoView friendInfoView;

    public FriendshipManagerPresenter(FriendInfoView view) {
        // Only the info view is set; the other two stay null, so their callbacks are skipped.
        this(null, null, view);
    }

    public FriendshipManagerPresenter(FriendshipManageView view) {
        // Only the manage view is set; request and profile results go nowhere.
        this(null, view, null);
    }

    public FriendshipManagerPresenter(FriendshipMessageView messageView, FriendshipManageView manageView, FriendInfoView infoView) {
        this.friendshipMessageView = messageView;
        this.friendshipManageView = manageView;
        this.friendInfoView = infoView;
    }

    /**
     * 最近一条好友申请和未读申请数，没有申请时不回调
     */
    public void getFriendshipLastMessage() {
        getFutureFriends(1, new TIMValueCallBack<TIMGetFriendFutureListSucc>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMGetFriendFutureListSucc result) {
                // An empty list means there are no requests, so the view is not called; the unread
                // count comes from the response meta, not from the single item.
                if (friendshipMessageView != null && !result.getItems().isEmpty()) {
                    friendshipMessageView.onGetFriendshipLastMessage(result.getItems().get(0), result.getMeta().getPendencyUnReadCnt());
                }
            }
        });
    }

    /**
     * 全部好友申请（收到的、发出的和已通过的），新的在前
     */
    public void getFriendshipMessage() {
        // Passes a count of 0, where the latest-only query passes 1.
        getFutureFriends(0, new TIMValueCallBack<TIMGetFriendFutureListSucc>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMGetFriendFutureListSucc result) {
                if (friendshipMessageView != null) {
                    // Unlike the latest-only query, an empty list is still delivered.
                    friendshipMessageView.onGetFriendshipMessage(result.getItems());
                }
            }
        });
    }

    private void getFutureFriends(long num, TIMValueCallBack<TIMGetFriendFutureListSucc> cb) {
        // Only the request count is set on the meta.
        TIMFriendFutureMeta meta = new TIMFriendFutureMeta();
        meta.setReqNum(num);
        // The profile flags ask for each requester's nickname, avatar and remark; the type flags
        // OR together incoming, outgoing and decided requests, so all three kinds come back in one
        // list.
        TIMFriendshipManagerExt.getInstance().getFutureFriends(TIMFriendshipManager.TIM_PROFILE_FLAG_NICK
                        | TIMFriendshipManager.TIM_PROFILE_FLAG_FACE_URL | TIMFriendshipManager.TIM_PROFILE_FLAG_REMARK,
                TIMFriendshipManager.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE | TIMFriendshipManager.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE
                        | TIMFriendshipManager.TIM_FUTURE_FRIEND_DECIDE_TYPE,
                null, meta, cb);
    }

    /**
     * 把 timestamp（秒）及以前的好友申请标为已读
     */
    public static void readFriendshipMessage(long timestamp) {
        // The null callback means the outcome is not reported.
        TIMFriendshipManagerExt.getInstance().pendencyReport(timestamp, null);
    }

    /**
     * 按账号查用户资料
     */
    public void searchFriendById(String identify) {
        // The single id goes in a one-item list, so the view always receives a list, even for one
        // lookup.
        searchUserInfo(Collections.singletonList(identify));
    }

    public void searchUserInfo(List<String> identifiers) {
        // On error nothing reaches the view.
        TIMFriendshipManager.getInstance().getUsersProfile(identifiers, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                if (friendInfoView != null) {
                    friendInfoView.showUserInfo(profiles);
                }
            }
        });
    }

    /**
     * 自己的资料，以只有一项的列表交给界面
     */
    public void getMyProfile() {
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMUserProfile profile) {
                if (friendInfoView != null) {
                    // A one-item list lets the same showUserInfo handle this and searches alike.
                    friendInfoView.showUserInfo(Collections.singletonList(profile));
                }
            }
        });
    }

    /**
     * 加好友，结果状态交给 onAddFriend（出错时为 TIM_FRIEND_STATUS_UNKNOWN）
     *
     * @param remark  给对方的备注，可为 null
     * @param group   好友分组，可为 null
     * @param message 验证消息
     */
    public void addFriend(String identify, String remark, String group, String message) {
        // The request is built for one account; a null remark or group is passed through as given.
        TIMAddFriendRequest request = new TIMAddFriendRequest(identify);
        request.setRemark(remark);
        request.setFriendGroup(group);
        request.setAddWording(message);
        TIMFriendshipManagerExt.getInstance().addFriend(Collections.singletonList(request), new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                if (friendshipManageView != null) {
                    // Errors are reported as TIM_FRIEND_STATUS_UNKNOWN, so the view hears of
                    // failures too.
                    friendshipManageView.onAddFriend(TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN);
                }
            }

            @Override
            public void onSuccess(List<TIMFriendResult> results) {
                // One request was sent, so only the first result's status is read; an empty result
                // list gives no callback.
                if (friendshipManageView != null && !results.isEmpty()) {
                    friendshipManageView.onAddFriend(results.get(0).getStatus());
                }
            }
        });
    }

    /**
     * 删除好友（双方都不再是好友）
     */
    public void delFriend(final String identify) {
        // TIM_FRIEND_DEL_BOTH removes the relation on both sides; the id is wrapped in a
        // TIMAddFriendRequest because that is the type the delete call takes.
        TIMFriendshipManagerExt.getInstance().delFriend(TIMDelFriendType.TIM_FRIEND_DEL_BOTH,
                Collections.singletonList(new TIMAddFriendRequest(identify)), new TIMValueCallBack<List<TIMFriendResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                        if (friendshipManageView != null) {
                            // identify is returned in both callbacks so the view knows which
                            // friend the result is for.
                            friendshipManageView.onDelFriend(TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN, identify);
                        }
                    }

                    @Override
                    public void onSuccess(List<TIMFriendResult> results) {
                        if (friendshipManageView != null && !results.isEmpty()) {
                            friendshipManageView.onDelFriend(results.get(0).getStatus(), identify);
                        }
                    }
                });
    }

    /**
     * 同意好友申请，同时把对方加为自己的好友
     */
    public static void acceptFriendRequest(String identify, TIMValueCallBack<TIMFriendResult> cb) {
        answerFriendRequest(identify, TIMFriendResponseType.AgreeAndAdd, cb);
    }

    public static void refuseFriendRequest(String identify, TIMValueCallBack<TIMFriendResult> cb) {
        // Reject declines the request without adding the sender.
        answerFriendRequest(identify, TIMFriendResponseType.Reject, cb);
    }

    private static void answerFriendRequest(String identify, TIMFriendResponseType type, TIMValueCallBack<TIMFriendResult> cb) {
        // Shared by accept and refuse; only the response type differs.
        TIMFriendAddResponse response = new TIMFriendAddResponse(identify);
        response.setType(type);
        TIMFriendshipManagerExt.getInstance().addFriendResponse(response, cb);
    }

    public static void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> cb) {
        // The caller's callback is passed straight through; none of the view fields are involved.
        TIMFriendshipManagerExt.getInstance().addBlackList(identifiers, cb);
    }

    public static void delBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> cb) {
        TIMFriendshipManagerExt.getInstance().delBlackList(identifiers, cb);
    }

    public static void setMyNick(String nick, TIMCallBack cb) {
        // Each profile setter builds a fresh param with just one field set.
        TIMFriendshipManager.getInstance().modifyProfile(new TIMFriendshipManager.ModifyUserProfileParam().setNickname(nick), cb);
    }

    public static void setMySignature(String signature, TIMCallBack cb) {
        TIMFriendshipManager.getInstance().modifyProfile(new TIMFriendshipManager.ModifyUserProfileParam().setSelfSignature(signature), cb);
    }

    /**
     * 设置自定义资料字段，如 "Tag_Profile_Custom_field"，值按 UTF-8 存
     */
    public static void setMyCustomInfo(String key, String value, TIMCallBack cb) {
        Map<String, byte[]> info = new HashMap<>();
        // A null value is stored as an empty byte array; naming UTF-8 fixes the encoding whatever
        // the platform default, so "abc" becomes three bytes.
        info.put(key, value == null ? new byte[0] : value.getBytes(Charset.forName("UTF-8")));
        TIMFriendshipManager.getInstance().modifyProfile(new TIMFriendshipManager.ModifyUserProfileParam().setCustomInfo(info), cb);
    }

    /**
     * 别人加自己为好友的方式
     */
    public static void setFriendAllowType(TIMFriendAllowType type, TIMCallBack cb) {
        // Like the other profile setters, only this one field is sent.
        TIMFriendshipManager.getInstance().modifyProfile(new TIMFriendshipManager.ModifyUserProfileParam().setAllowType(type), cb);
    }
}
