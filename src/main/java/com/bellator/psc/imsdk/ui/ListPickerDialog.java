package com.bellator.psc.imsdk.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Shows the given strings as a one-tap list; the tapped index goes to the listener passed to
 * show(), which also dismisses the dialog.
 */
public class ListPickerDialog extends DialogFragment {
    String tag = "listPicker";
    String[] list;
    DialogInterface.OnClickListener listener;

    /**
     * Store the data before show(), because onCreateDialog reads both fields when the dialog is
     * built.
     */
    public void show(String[] list,FragmentManager fm,DialogInterface.OnClickListener listener){
        this.list = list;
        this.listener = listener;
        this.show(fm,tag);
    }

    /**
     * A picker that the system brings back after the activity is recreated has lost its items and
     * listener, so it closes instead of showing an empty list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (list == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(list, listener);
        return builder.create();
    }
}
