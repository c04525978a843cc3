/*
 * Has the same single untyped custom_content field as CustomBean, used for snack-mode content.
 */
package com.bellator.psc.data.workman.send;

/**
 * 快餐模式下发往收银端的消息内容，custom_content 原样保留
 */
public class SnackCustomBean {
    private Object custom_content;

    public Object getCustom_content() {
        return custom_content;
    }

    public void setCustom_content(Object custom_content) {
        this.custom_content = custom_content;
    }
}
