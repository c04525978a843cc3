/*
 * Holds one raw string; callers must unescape it where needed before parsing it as message JSON.
 */
package com.bellator.psc.data.message;

/**
 * IM 自定义消息元素的数据：content 是（可能被转义过的）消息 json 文本。
 */
public class CustomMessageBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
