/*
 * Keeps the current friends as FriendProfile wrappers and tells observers when the list changes.
 * The first getInstance call registers an SDK friendship listener in the user config, subscribes
 * to RefreshEvent and loads the list. Friend add, delete and profile callbacks, and every refresh
 * notification, rebuild the list from TIMFriendshipProxy. Adapters can keep the list from
 * getFriendsList, because refresh and clear change its contents in place.
 */
package com.bellator.psc.imsdk.model;

import com.bellator.psc.imsdk.event.RefreshEvent;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxy;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener;
import com.tencent.imsdk.ext.sns.TIMSNSChangeInfo;
import com.tencent.imsdk.ext.sns.TIMUserConfigSnsExt;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 好友列表缓存。好友增删、备注变化和登录后的刷新都会重新读取好友，并通知观察者（data 为 null）。
 * getFriendsList 总是返回同一个列表对象，内容随刷新更新。
 */
public class FriendshipInfo extends Observable implements Observer {

    private static FriendshipInfo instance;

    /**
     * The same ArrayList for the singleton's whole life; refresh and clear only empty it and
     * refill it.
     */
    private final List<FriendProfile> friends = new ArrayList<>();

    private FriendshipInfo() {
        TIMManager.getInstance().setUserConfig(
                new TIMUserConfigSnsExt(TIMManager.getInstance().getUserConfig()).setFriendshipProxyListener(new TIMFriendshipProxyListener() {
            @Override
            public void onAddFriends(List<TIMUserProfile> users) {
                refresh();
            }

            @Override
            public void onDelFriends(List<String> identifiers) {
                refresh();
            }

            @Override
            public void onFriendProfileUpdate(List<TIMUserProfile> profiles) {
                refresh();
            }

            @Override
            public void onAddFriendReqs(List<TIMSNSChangeInfo> reqs) {
                // 好友申请不改变好友列表
            }
        }));
        // Calling RefreshEvent.getInstance here also makes sure the refresh listener is registered
        // in the user config.
        RefreshEvent.getInstance().addObserver(this);
        refresh();
    }

    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
        }
        return instance;
    }

    /**
     * 登录后的刷新通知
     */
    @Override
    public void update(Observable observable, Object data) {
        refresh();
    }

    /**
     * Rebuilding creates new wrappers, so selection flags set on the old FriendProfile objects are
     * lost.
     */
    private void refresh() {
        friends.clear();
        for (TIMUserProfile profile : TIMFriendshipProxy.getInstance().getFriends()) {
            friends.add(new FriendProfile(profile));
        }
        setChanged();
        notifyObservers();
    }

    public List<FriendProfile> getFriendsList() {
        return friends;
    }

    public boolean isFriend(String identify) {
        return getProfile(identify) != null;
    }

    /**
     * 好友的资料，不是好友返回 null
     */
    public FriendProfile getProfile(String identify) {
        // Linear scan by identifier; a null identify matches nothing and the method returns null.
        for (FriendProfile friend : friends) {
            if (friend.getIdentify().equals(identify)) {
                return friend;
            }
        }
        return null;
    }

    /**
     * 退出登录时清空
     */
    public void clear() {
        // Also notifies observers, so any open friend list empties at logout.
        friends.clear();
        setChanged();
        notifyObservers();
    }
}
