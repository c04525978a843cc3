/*
 * Stand-in for dhroid's net.duohuo.dhroid.dialog.DialogCallBack (the dhroid library is not served
 * by any registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.dialog;

/** Answer of an IDialog dialog. */
public interface DialogCallBack {
    /**
     * which: the index of the chosen item (item dialog), or
     * android.content.DialogInterface.BUTTON_POSITIVE when the confirm button is pressed.
     */
    void onClick(int which);
}
