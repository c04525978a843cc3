/*
 * Wraps content for the cashier side in one untyped custom_content field, kept as whatever object
 * the caller set.
 */
package com.bellator.psc.data.workman.send;

/**
 * 发往收银端的消息内容：custom_content 原样保留（api、task_id、param、platform、action）
 */
public class CustomBean {
    /**
     * Declared as Object, so its serialized form depends on the runtime type set here.
     */
    private Object custom_content;

    public Object getCustom_content() {
        return custom_content;
    }

    public void setCustom_content(Object custom_content) {
        this.custom_content = custom_content;
    }
}
