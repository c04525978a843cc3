/*
 * Shows a message dialog with cancel and sure buttons, both of which pass the clicked view to one
 * optional listener. The listener tells the two apart by the view's id, and a click does nothing
 * while no listener is set.
 */
package com.bellator.psc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellator.psc.R;

/**
 * 自定义Toast提示框（类似于Dialog）
 *
 */
public class ToastDialog extends Dialog {

    Context context;

    private ToastDialog.onDialogListener dialogListener;

    /**
     * Always applies R.style.dialog_style as the theme; callers cannot choose another.
     */
    public ToastDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
    }

    /**
     * 设置信息
     *
     * @param str
     */
    public void setTextMsg(String str) {
        // Call this only after the dialog has been shown, because the text view exists only once
        // onCreate has set the layout.
        TextView textView = (TextView) findViewById(R.id.tv_toast_msg);
        textView.setText(str);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_toast);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons share this guard, so clicking before setDialogListener runs (or
                // after it is set to null) neither fails nor dismisses the dialog.
                if (dialogListener != null) {
                    dialogListener.onDialog(view);
                }
            }
        });

        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogListener != null) {
                    dialogListener.onDialog(view);
                }
            }
        });

    }

    public ToastDialog.onDialogListener getDialogListener() {
        return dialogListener;
    }

    public void setDialogListener(ToastDialog.onDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface onDialogListener {
        void onDialog(View view);
    }
}
