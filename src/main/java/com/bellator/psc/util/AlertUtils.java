/*
 * Static dialog helpers: three wrap AlertView for a confirm alert, a titled alert and a bottom
 * action sheet, each cancelable. showSyncDialog keeps one shared AlertDialog in a static field and
 * dismisses any previous one first; its confirm button opens WipeCacheActivity.
 */
package com.bellator.psc.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.setting.WipeCacheActivity;

public class AlertUtils {

    /**
     * The title is fixed to the built-in prompt text; the buttons are one cancel and one confirm.
     */
    public static void showCancleAlert(Context context, String meassage, OnItemClickListener listener) {
        new AlertView("提示", meassage,
                "取消",
                new String[]{"确定"}, null, context, AlertView.Style.Alert, listener)
                .setCancelable(true).show();
    }

    public static void showAlert(Context context, String title, String meassage, OnItemClickListener listener) {
        new AlertView(title, meassage,
                "取消",
                new String[]{"确定"}, null, context, AlertView.Style.Alert, listener)
                .setCancelable(true).show();
    }

    /**
     * No title or message; the items and a cancel button form an action sheet.
     */
    public static void showBottomAlert(Context context, String items[], OnItemClickListener listener) {
        new AlertView(
                null,
                null,
                "取消",
                null,
                items,
                context,
                AlertView.Style.ActionSheet,
                listener).setCancelable(true).show();
    }


    /**
     * Holds the latest sync dialog so dismisSyncDialog and the button listeners act on it.
     */
    private static AlertDialog dialog;

    public static void dismisSyncDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showSyncDialog(final Context mContext, String content) {
        // Closes any earlier sync dialog so at most one is tracked and shown.
        dismisSyncDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dialog_confirm, null);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Sets the dialog window to an overlay type chosen by API level: TYPE_PHONE before KitKat,
        // TYPE_TOAST from KitKat on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        }
        dialog.show();
        // The view was inflated here, so its children can be looked up and filled after show.
        TextView tv = (TextView) view.findViewById(R.id.tv_hint);
        tv.setText(content);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog and then opens the cache-wiping screen with the passed
                // context.
                dialog.dismiss();
                mContext.startActivity(new Intent(mContext, WipeCacheActivity.class));
            }
        });
    }
}
