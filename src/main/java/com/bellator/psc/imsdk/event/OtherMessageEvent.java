/*
 * A singleton Observable that turns each OtherMessageRefreshListener call into a NotifyCmd
 * carrying a NotifyType and a payload, which observers dispatch on. Every call marks the object
 * changed and notifies observers straight away.
 */
package com.bellator.psc.imsdk.event;

import java.util.Observable;

public class OtherMessageEvent extends Observable implements OtherMessageRefreshListener {

    private static volatile OtherMessageEvent instance;

    private OtherMessageEvent() {
    }

    /**
     * Lazily created with double-checked locking on the volatile field.
     */
    public static OtherMessageEvent getInstance() {
        if (instance == null) {
            synchronized (RefreshEvent.class) {
                if (instance == null) {
                    instance = new OtherMessageEvent();
                }
            }
        }
        return instance;
    }


    @Override
    public void clearAllMessage(String identify) {
        setChanged();
        // The identify string travels as the data.
        notifyObservers(new NotifyCmd(NotifyType.Clear, identify));
    }

    @Override
    public void startChat(Object data, NotifyType type) {
        setChanged();
        // The caller picks the type, such as C2Chat or GroupChat; any NotifyType is passed through
        // unchanged.
        notifyObservers(new NotifyCmd(type, data));
    }

    @Override
    public void navToLogin() {
        setChanged();
        // Data is null for this type.
        notifyObservers(new NotifyCmd(NotifyType.ToLogin, null));
    }

    public enum NotifyType {
        Clear,
        C2Chat,
        GroupChat,
        BindRefresh,
        ToLogin,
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
