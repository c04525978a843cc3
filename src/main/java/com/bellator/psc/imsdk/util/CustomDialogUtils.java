/*
 * Builds loading dialogs from one layout with an animated indicator and an optional message.
 * getLoadingDialog returns a fresh dialog that the caller shows and dismisses itself. The
 * showLoadingDialog overloads keep one shared dialog in a static field, which setLoadingState
 * updates and dismissLoadingDialog closes. Showing a new shared dialog dismisses a previous one
 * that is still showing.
 */
package com.bellator.psc.imsdk.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;
import com.bellator.psc.R;

/**
 * 加载动画
 */

public class CustomDialogUtils {

    /**
     * The shared dialog, or null when none is showing; only the showLoadingDialog path assigns it.
     */
    private static Dialog loadingDialog;

    /** 获取加载动画 */
    public static Dialog getLoadingDialog(Context context, String loadingText) {
        // Callers must handle the null returned for a missing context.
        if (context == null)
            return null;

        Dialog dialog = new Dialog(context, R.style.theme_dialog_alert);
        dialog.setContentView(R.layout.dialog_progress_loading);

        TextView textView = (TextView) dialog.findViewById(R.id.progress_des);
        // A null or empty text hides the message view, leaving only the indicator.
        if (!TextUtils.isEmpty(loadingText)) {
            textView.setText(loadingText);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) dialog.findViewById(R.id.progress_loading);
        loadingView.show();
        return dialog;
    }


    /**
     * 展示加载动画
     *
     */

    public static void showLoadingDialog(Context context, String loadingText) {
        // Defaults: outside touches close the dialog, and the back key is not blocked.
        showLoadingDialog(context, loadingText, true);
    }


    public static void showLoadingDialog(Context context, String loadingText, boolean cancelable) {
        showLoadingDialog(context, loadingText, cancelable, false);
    }


    public static void showLoadingDialog(Context context, String loadingText, boolean cancelable, boolean blockBack) {
        if (context == null)
            return;

        // Only one shared dialog is kept; a showing one is dismissed and the field cleared before
        // the new one is stored.
        dismissLoadingDialog();
        loadingDialog = new Dialog(context, R.style.theme_dialog_loading);
        loadingDialog.setContentView(R.layout.dialog_progress_loading);
        // This covers outside touches only; the back key still cancels the dialog unless blockBack
        // is set.
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check stops a late dismiss of an older dialog from clearing a newer
                // one stored since.
                if (loadingDialog == dialog) {
                    loadingDialog = null;
                }
            }
        });
        if (blockBack) {
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consuming every back key event, both down and up, stops it from cancelling
                    // the dialog; other keys pass through.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }

                    return false;
                }
            });
        }

        TextView textView = (TextView) loadingDialog.findViewById(R.id.progress_des);
        if (!TextUtils.isEmpty(loadingText)) {
            textView.setText(loadingText);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) loadingDialog.findViewById(R.id.progress_loading);
        loadingView.show();

        loadingDialog.show();
    }

    /**
     * 改变正在显示的加载动画的提示文字
     *
     */

    public static void setLoadingState(Context context, String loadingText) {
        // The context is only checked for null; the text goes to the shared dialog, and nothing
        // happens when none is showing.
        if (context == null)
            return;

        if (loadingDialog != null && loadingDialog.isShowing()) {
            TextView textView = (TextView) loadingDialog.findViewById(R.id.progress_des);
            if (!TextUtils.isEmpty(loadingText)) {
                textView.setText(loadingText);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 隐藏动画的方法
     */
    public static void dismissLoadingDialog() {
        // A dialog closed some other way, such as by cancel, clears the field through its
        // dismiss listener.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
