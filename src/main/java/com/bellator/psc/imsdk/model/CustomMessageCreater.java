/*
 * Holds the JSON text of a custom message element in content, with a plain getter and setter.
 */
package com.bellator.psc.imsdk.model;

/**
 * 自定义消息元素里的数据：content 为消息内容的 json 文本（读取时对应 CustomMessageBean）
 */
public class CustomMessageCreater {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
