/*
 * Keeps at most one progress dialog in a static field: each showDialog first dismisses the
 * previous one, and dismissDialog clears the field even if dismissing fails. The confirm dialog is
 * not tracked and is built new on every call.
 */
package com.bellator.psc.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 全局唯一的等待框，以及简单确认框。须在主线程调用。
 */
public class DialogUtil {

    /**
     * The dialog shown last, or null; it holds the context it was created with until it is
     * dismissed.
     */
    private static ProgressDialog mProgressDialog;

    public interface DialogCallBack {
        void dialogOnSureClick();
    }

    public static void showDialog(Context context, int resId) {
        showDialog(context, context.getString(resId));
    }

    /**
     * 显示等待框，已有的先关掉。正在关闭的 Activity 上不显示。
     */
    public static void showDialog(Context context, String message) {
        dismissDialog();
        // This check runs after dismissing, so a call on a finishing activity still closes an
        // older dialog but shows no new one.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        try {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage(message);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        } catch (Exception e) {
            // 非 Activity 的 context 无法显示窗口
            LogUtil.e("DialogUtil", "showDialog failed: " + e);
            // Reset so a later dismissDialog never touches a dialog that failed to show.
            mProgressDialog = null;
        }
    }

    public static void dismissDialog() {
        if (mProgressDialog != null) {
            try {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            } catch (Exception e) {
                // 所在窗口已销毁
            }
            // Cleared even when dismiss throws, so a dead dialog is never reused.
            mProgressDialog = null;
        }
    }

    /**
     * 删除员工确认框，点"确定"回调 callBack。
     */
    public static void showDelecteStaffDialog(Context context, final DialogCallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle("删除员工")
                .setMessage("确定删除该员工吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // With a null callback, "confirm" just closes the dialog.
                        if (callBack != null) {
                            callBack.dialogOnSureClick();
                        }
                    }
                })
                .show();
    }
}
