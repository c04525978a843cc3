/*
 * Bottom sheet with two choice rows and a cancel row. Tapping a choice calls the matching
 * DialogTypeListener method, then closes the dialog.
 */
package com.bellator.psc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bellator.psc.R;
import com.bellator.psc.listener.DialogTypeListener;

public class AddStaffDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout first_rl, second_rl, cancel;
    private DialogTypeListener mDialogTypeListener;

    public AddStaffDialog(Context context, int styleId) {
        super(context, styleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_staff);
        setCanceledOnTouchOutside(true);
        // Bottom gravity plus a full-width, wrap-height layout makes the dialog sit along the
        // bottom edge and slide in with the bottom animation style.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // findViewById returns views only after setContentView, so initView must come after it.
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        first_rl = findViewById(R.id.first_rl);
        second_rl = findViewById(R.id.second_rl);
        cancel = findViewById(R.id.cancel);
        first_rl.setOnClickListener(this);
        second_rl.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_rl:
                // The listener is called without a null check, so setDialogTypeListener must be
                // called before the dialog is shown.
                mDialogTypeListener.firstChooseListener();
                dismiss();
                break;
            case R.id.second_rl:
                mDialogTypeListener.secondeChooseListener();
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setDialogTypeListener(DialogTypeListener mDialogTypeListener) {
        this.mDialogTypeListener = mDialogTypeListener;
    }
}
