/*
 * Turns the IM SDK's group assistant callbacks into java.util.Observable notifications. The first
 * getInstance call registers the singleton as the group assistant listener in the SDK user config.
 * After that, each SDK callback becomes one NotifyCmd, delivered synchronously to every observer
 * on the thread that made the callback. The member lists the SDK passes are dropped, so observers
 * read group data again themselves.
 */
package com.bellator.psc.imsdk.event;

import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMUserConfigGroupExt;

import java.util.List;
import java.util.Observable;

/**
 * 群变化通知，观察者收到 NotifyCmd：ADD、UPDATE 的 data 是 TIMGroupCacheInfo，DEL 的是群id，
 * JOIN、QUIT、MEMBER_UPDATE（成员加入、退出、资料变化）的是群id。
 */
public class GroupEvent extends Observable implements TIMGroupAssistantListener {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile GroupEvent instance;

    private GroupEvent() {
        // Wraps the existing user config so the settings already in it are kept, then puts the
        // wrapped config back on TIMManager.
        TIMManager.getInstance().setUserConfig(
                new TIMUserConfigGroupExt(TIMManager.getInstance().getUserConfig()).setGroupAssistantListener(this));
    }

    public static GroupEvent getInstance() {
        if (instance == null) {
            synchronized (GroupEvent.class) {
                if (instance == null) {
                    instance = new GroupEvent();
                }
            }
        }
        return instance;
    }

    private void fire(NotifyType type, Object data) {
        // Observable.notifyObservers delivers nothing unless the changed flag is set first, and it
        // clears the flag afterwards.
        setChanged();
        notifyObservers(new NotifyCmd(type, data));
    }

    @Override
    public void onMemberJoin(String groupId, List<TIMGroupMemberInfo> members) {
        fire(NotifyType.JOIN, groupId);
    }

    @Override
    public void onMemberQuit(String groupId, List<String> members) {
        fire(NotifyType.QUIT, groupId);
    }

    @Override
    public void onMemberUpdate(String groupId, List<TIMGroupMemberInfo> members) {
        fire(NotifyType.MEMBER_UPDATE, groupId);
    }

    @Override
    public void onGroupAdd(TIMGroupCacheInfo groupCacheInfo) {
        fire(NotifyType.ADD, groupCacheInfo);
    }

    @Override
    public void onGroupDelete(String groupId) {
        fire(NotifyType.DEL, groupId);
    }

    @Override
    public void onGroupUpdate(TIMGroupCacheInfo groupCacheInfo) {
        fire(NotifyType.UPDATE, groupCacheInfo);
    }

    public enum NotifyType {
        ADD,
        DEL,
        UPDATE,
        JOIN,
        QUIT,
        MEMBER_UPDATE,
    }

    public class NotifyCmd {
        public final NotifyType type;
        public final Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }
}
