/*
 * Read-only key/value option. key is an int, so a missing key reads as 0.
 */
package com.bellator.psc.main.bean.service;

import com.bellator.psc.main.bean.PscBaseBean;

/**
 * 退款原因选项：key 是原因类型（4 为“其他”，需填写说明），value 是显示文字。
 */
public class PscRefundReason extends PscBaseBean {

    private int key;
    private String value;

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
