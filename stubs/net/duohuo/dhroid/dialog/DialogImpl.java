/*
 * Stand-in for dhroid's default IDialog implementation (the dhroid library is not served by any
 * registry). Written from the callers of IDialog in the app; not the library's code.
 */
package net.duohuo.dhroid.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** IDialog with plain Android dialogs. */
public class DialogImpl implements IDialog {

    @Override
    public Dialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public Dialog showItemDialog(Context context, String title, String[] items, final DialogCallBack callBack) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.onClick(which);
                        }
                    }
                })
                .create();
    }

    @Override
    public Dialog showDialogCustom(Context context, String title, String confirmTitle, View view, final DialogCallBack callBack) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(confirmTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.onClick(which);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
