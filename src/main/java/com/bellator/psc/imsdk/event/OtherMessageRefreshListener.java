/*
 * Actions that OtherMessageEvent turns into typed notifications for its observers.
 */
package com.bellator.psc.imsdk.event;

public interface OtherMessageRefreshListener {

    /**清空消息**/
    void clearAllMessage(String identify);

    void startChat(Object data, OtherMessageEvent.NotifyType type);

    void navToLogin();

}
