/*
 * Callbacks a presenter uses to set a dialog's message and to dismiss it.
 */
package com.bellator.psc.activity;

public interface BaseView {

    void setDialogMsg(String msg);

    void dismissDialog();
}
