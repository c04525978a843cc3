/*
 * Callback through which an input dialog hands back the text entered.
 */
package com.bellator.psc.handler;

/**
 * 描述: 输入Dialog回调处理
 */

public interface DialogInputHandle {
    void getInputString (String inputString);
}
