/*
 * Shows a bottom-docked, full-width sheet with two choice rows, a cancel row and a tip line. The
 * isDismissGroup flag given at construction chooses the tip text. The first and second rows call
 * firstChooseListener and secondeChooseListener on the listener from setDialogTypeListener. Every
 * row dismisses after acting, and tapping outside also closes the sheet.
 */
package com.bellator.psc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.listener.DialogTypeListener;

public class ExitGroupDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout first_rl;
    private RelativeLayout second_rl;
    private RelativeLayout cancel;
    private TextView group_exit_tip;
    /**
     * Selects the tip only: true shows the text about dismissing the whole group, false the text
     * about leaving it.
     */
    private boolean isDismissGroup = false;


    public ExitGroupDialog(Context context, boolean isDismissGroup, int themeResId) {
        super(context, themeResId);
        this.isDismissGroup = isDismissGroup;
    }

    /**
     * Must be set before either choice row is tapped, since both handlers call it without a null
     * check.
     */
    private DialogTypeListener mDialogTypeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_group);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Set after setContentView so the window fills the screen width and wraps its content
        // height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        first_rl = (RelativeLayout) findViewById(R.id.first_rl);
        second_rl = (RelativeLayout) findViewById(R.id.second_rl);
        cancel = (RelativeLayout) findViewById(R.id.cancel);

        group_exit_tip = (TextView) findViewById(R.id.group_exit_tip);

        first_rl.setOnClickListener(this);
        second_rl.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // The flag changes only the tip text; both rows call the same listener methods either way.
        if (isDismissGroup) {
            group_exit_tip.setText("解散该群后，所有群成员将失去和群友的联系，\n同时该群的聊天记录将会删除");
        } else {
            group_exit_tip.setText("退出后仅通知群主，且不会再接收此群聊消息");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.first_rl:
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

        }
    }

    public void setDialogTypeListener(DialogTypeListener dialogTypeListener) {
        this.mDialogTypeListener = dialogTypeListener;
    }
}
