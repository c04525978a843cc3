/*
 * Relays the SDK's two refresh callbacks to observers as one notification with no payload; the
 * singleton registers itself on the SDK user config at the first getInstance call.
 */
package com.bellator.psc.imsdk.event;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMRefreshListener;

import java.util.List;
import java.util.Observable;

/**
 * 会话刷新通知：登录后 SDK 同步完数据时回调，观察者收到 null，按需重新读取会话、好友和群。
 */
public class RefreshEvent extends Observable implements TIMRefreshListener {

    private static volatile RefreshEvent instance;

    private RefreshEvent() {
        // 监听挂在当前的用户配置上，登录时 SDK 从那里取
        TIMManager.getInstance().getUserConfig().setRefreshListener(this);
    }

    public static RefreshEvent getInstance() {
        if (instance == null) {
            synchronized (RefreshEvent.class) {
                if (instance == null) {
                    instance = new RefreshEvent();
                }
            }
        }
        return instance;
    }

    @Override
    public void onRefresh() {
        setChanged();
        notifyObservers();
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> conversations) {
        // The conversation list is not forwarded. Both callbacks send the same null-argument
        // notification, so observers cannot tell them apart.
        setChanged();
        notifyObservers();
    }
}
