/*
 * Holds two immutable strings fixed at construction, with no setters and no validation, so either
 * one may be null.
 */
package com.bellator.psc.imsdk.ui;

/**
 * 标记在输入框文字上的@某人（或表情）：记录插入时显示的文字和对应的用户id（表情为表情序号）。
 * 只是标记，不改变文字外观；文字被改动后与 getShowText 不再相同，调用方据此判断是否失效。
 */
public class MyTextSpan {

    private final String showText;
    private final String userId;

    public MyTextSpan(String showText, String userId) {
        this.showText = showText;
        this.userId = userId;
    }

    public String getShowText() {
        return showText;
    }

    public String getUserId() {
        return userId;
    }
}
