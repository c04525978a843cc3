package com.bellator.psc.imsdk.viewfeatures;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.List;

/**
 * View side of the chat screen. It extends MvpView so presenters can drive it through one shared
 * type.
 */
public interface ChatView extends MvpView {

    /**
     * 发送文本消息
     */
    void sendText();

    /**
     * 发送图片
     */
    void sendImage();

    /**
     * 拍照
     */
    void sendPhoto();

    /**
     * 视频播放
     */
    void videoAction();

    /**
     * 发送视频
     *
     * @param videoPath
     */
    void sendVideo(String videoPath);

    /**
     * 发送文件
     */
    void sendFile();

    /**
     * 发送其他
     */
    void sendCustom();

    /**
     * 发送消息时,界面刷新
     */
    void sending();

    /**
     * 开始发送语音
     */
    void startSendVoice();

    /**
     * 取消发送
     *
     * @param sendMessage
     */
    void cancelSendVoice(boolean sendMessage);

    /**
     * 结束发送语音
     *
     * @param time
     */
    void endSendVoice(boolean time);

    /**
     * 草稿显示
     *
     * @param draft
     */
    void showDraft(TIMMessageDraft draft);

    void clearAllMessage();

    void clearLocalMessage();

    /**
     * 显示单条消息
     *
     * @param message
     */
    void showMessage(TIMMessage message);

    /**
     * 显示消息
     *
     * @param timMessages
     */
    void showMessage(List<TIMMessage> timMessages);

    /**
     * Shows a single message at the given list position, not appended at the end.
     */
    void showMessage(TIMMessage message, int position);

    void showUpdateMessage(TIMMessage message);

    /**
     * The locator identifies which already shown message was revoked.
     */
    void showRevokeMessage(TIMMessageLocator locator);

    void showToast(String message);

    void onSendMessageSuccess(TIMMessage msg);

    /**
     * The message that failed to send is passed as message, with the IM SDK error code and
     * description.
     */
    void onSendMessageFail(int code, String desc, TIMMessage message);
}
