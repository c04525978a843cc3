// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

import android.content.Context;

import com.tencent.qalsdk.service.QalService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Session of the IM stand-in: init, login/logout, message listeners, conversations and offline
 * push settings. All users share the in-memory {@link IMStore}; the logged-in one is "self".
 */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private TIMUserConfig userConfig = new TIMUserConfig();
    private boolean inited;
    private int sdkAppId;
    private String loginUser = "";
    private String storageUser = "";

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return instance;
    }

    /** Sets QalService.context to the application context; login fails until this ran. */
    public boolean init(Context context, TIMSdkConfig config) {
        if (context == null) return false;
        Context app = context.getApplicationContext();
        QalService.context = app != null ? app : context;
        sdkAppId = config == null ? 0 : config.getSdkAppId();
        inited = true;
        return true;
    }

    public boolean isInited() {
        return inited;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }

    public String getVersion() {
        return "3.x-stand-in";
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config == null ? new TIMUserConfig() : config;
    }

    public TIMUserConfig getUserConfig() {
        return userConfig;
    }

    /**
     * Logs identifier in with the sig the app got from its server. On success the connection
     * listener hears onConnected and the refresh listener gets the stored conversations.
     */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (!inited) {
            IMStore.fail(cb, 6013, "sdk not initialized");
            return;
        }
        if (identifier == null || identifier.length() == 0) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMS, "invalid identifier");
            return;
        }
        if (userSig == null || userSig.length() == 0) {
            IMStore.fail(cb, 70001, "userSig is empty or expired");
            return;
        }
        loginUser = identifier;
        storageUser = identifier;
        IMStore.profileOf(identifier);
        IMStore.ok(cb);
        final TIMUserConfig config = userConfig;
        final List<TIMConversation> list = IMStore.conversationList(identifier);
        IMStore.post(new Runnable() {
            @Override
            public void run() {
                if (config.getConnectionListener() != null) config.getConnectionListener().onConnected();
                TIMRefreshListener r = config.getRefreshListener();
                if (r != null) {
                    r.onRefreshConversation(list);
                    r.onRefresh();
                }
            }
        });
    }

    /** Ends the session and closes the user's storage (stored data stays for the next login). */
    public void logout(TIMCallBack cb) {
        loginUser = "";
        storageUser = "";
        IMStore.ok(cb);
    }

    /**
     * Stand-in only (no SDK call): what the server does when the logged-in identifier logs in on
     * another device. The session ends and the user status listener hears onForceOffline.
     */
    public void kickOffline() {
        if (loginUser.length() == 0) return;
        loginUser = "";
        storageUser = "";
        final TIMUserStatusListener l = userConfig.getUserStatusListener();
        if (l != null) IMStore.post(new Runnable() {
            @Override
            public void run() {
                l.onForceOffline();
            }
        });
    }

    /** The logged-in identifier, "" when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    void resetSession() {
        loginUser = "";
        storageUser = "";
    }

    /** Opens the local storage of identifier before login, so its conversations can be listed. */
    public void initStorage(String identifier, TIMCallBack cb) {
        if (identifier == null || identifier.length() == 0) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMS, "invalid identifier");
            return;
        }
        storageUser = identifier;
        IMStore.ok(cb);
    }

    /** The user whose storage is open: the logged-in one, else the one given to initStorage. */
    String storageUser() {
        return loginUser.length() > 0 ? loginUser : storageUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Hands msg to the message listeners on the main thread; a listener returning true stops the
     * rest. Only the user logged in when it arrives hears a message of their own conversations.
     */
    void notifyNewMessage(final TIMMessage msg) {
        final List<TIMMessage> list = Collections.singletonList(msg);
        IMStore.post(new Runnable() {
            @Override
            public void run() {
                if (msg.getConversation() != null && !msg.getConversation().owner.equals(loginUser)) return;
                for (TIMMessageListener l : messageListeners) {
                    if (l.onNewMessages(new ArrayList<>(list))) break;
                }
            }
        });
    }

    /** The conversation of the open storage with peer (made if new). */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String owner = storageUser();
        if (owner.length() == 0) return new TIMConversation("", type, peer == null ? "" : peer);
        return IMStore.conversation(owner, type, peer);
    }

    public List<TIMConversation> getConversationList() {
        return IMStore.conversationList(storageUser());
    }

    public long getConversationCount() {
        return getConversationList().size();
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        return IMStore.deleteConversation(storageUser(), type, peer);
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return IMStore.deleteConversation(storageUser(), type, peer);
    }

    public void getOfflinePushSettings(TIMValueCallBack<TIMOfflinePushSettings> cb) {
        if (IMStore.notLoggedIn(cb)) return;
        IMStore.ok(cb, IMStore.pushSettingsOf(loginUser).copy());
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        if (settings == null || loginUser.length() == 0) return;
        IMStore.pushSettings.put(loginUser, settings.copy());
    }
}
