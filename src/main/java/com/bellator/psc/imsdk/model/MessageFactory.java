/*
 * Chooses the Message subclass for an SDK message by the type of its first element alone; later
 * elements do not affect the choice.
 */
package com.bellator.psc.imsdk.model;

import com.tencent.imsdk.TIMMessage;

/**
 * 按 SDK 消息第一个元素的类型生成界面用的消息
 */
public class MessageFactory {

    /**
     * 文字和表情为 TextMessage，图片为 ImageMessage，自定义为 CustomMessage，群提示为 GroupTipMessage，
     * 语音、文件、视频、位置为 OtherMessage（只显示类别）；系统通知等不是聊天消息，返回 null
     */
    public static Message getMessage(TIMMessage message) {
        // A null message or one with no elements gives null, so callers must handle null as well
        // as the default case.
        if (message == null || message.getElementCount() == 0) {
            return null;
        }
        switch (message.getElement(0).getType()) {
            case Text:
            case Face:
                return new TextMessage(message);
            case Image:
                return new ImageMessage(message);
            case Custom:
                return new CustomMessage(message);
            case GroupTips:
                return new GroupTipMessage(message);
            case Sound:
            case File:
            case Video:
            case Location:
                return new OtherMessage(message);
            // Every unlisted element type also gives null.
            default:
                return null;
        }
    }
}
