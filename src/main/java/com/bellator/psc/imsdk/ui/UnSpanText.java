/*
 * Mutable holder with package-private fields and constructor, so only classes in this package can
 * create it or read its values.
 */
package com.bellator.psc.imsdk.ui;

/**
 * 输入框里一段待标记的文字：起止位置和文字内容。
 */
public class UnSpanText {

    int start;
    int end;
    String returnText;

    UnSpanText(int start, int end, String returnText) {
        this.start = start;
        this.end = end;
        this.returnText = returnText;
    }
}
