/*
 * A serialisable result holding only a success flag and a message, so it can be put into an
 * Intent.
 */
package com.bellator.psc.data;

import java.io.Serializable;

/**
 * 只带 result / msg 的通用结果，可放进 Intent 传递（扫码登录结果）。
 */
public class BaseBean implements Serializable {

    /**
     * A fixed ID keeps serialised copies compatible across rebuilds that leave the field layout
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    private boolean result;
    private String msg;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
