package com.bellator.psc.imsdk.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * 确认提示框：显示一段提示，“确定”时调用传入的监听，“取消”只关闭。
 */
public class NotifyDialog extends DialogFragment {

    private String mMessage;
    private DialogInterface.OnClickListener mOkListener;

    public void show(String message, FragmentManager manager, DialogInterface.OnClickListener okListener) {
        mMessage = message;
        mOkListener = okListener;
        show(manager, "NotifyDialog");
    }

    /**
     * A dialog that the system brings back after the activity is recreated has lost its message
     * and listener, so it closes instead of showing an empty question.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mOkListener == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(mMessage)
                .setPositiveButton("确定", mOkListener)
                .setNegativeButton("取消", null)
                .create();
    }
}
