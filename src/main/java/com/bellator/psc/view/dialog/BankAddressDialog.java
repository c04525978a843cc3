/*
 * Shows the bank_address layout in the dialog_style theme; no views are wired to any action.
 */
package com.bellator.psc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.bellator.psc.R;

/**
 * description: 银行展示弹出框
 **/
public class BankAddressDialog extends Dialog {

    private Context mContext;

    public BankAddressDialog(Context context) {
        super(context, R.style.dialog_style);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_address);
    }

}
