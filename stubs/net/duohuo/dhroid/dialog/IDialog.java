/*
 * Stand-in for dhroid's net.duohuo.dhroid.dialog.IDialog (the dhroid library is not served by any
 * registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Builds the app's standard dialogs; IocContainer.getShare().get(IDialog.class) gives DialogImpl.
 * Each method returns the dialog built but not yet shown: callers call show().
 */
public interface IDialog {

    Dialog showProgressDialog(Context context, String message);

    Dialog showItemDialog(Context context, String title, String[] items, DialogCallBack callBack);

    Dialog showDialogCustom(Context context, String title, String confirmTitle, View view, DialogCallBack callBack);
}
