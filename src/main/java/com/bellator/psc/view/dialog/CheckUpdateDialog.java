/*
 * Shows a centred, full-width update prompt whose body is either the caller's content or a
 * built-in default text. The close icon only dismisses. The update button calls
 * firstChooseListener on the listener set through setDialogTypeListener, then dismisses. Tapping
 * outside also closes it.
 */
package com.bellator.psc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.listener.DialogTypeListener;
import com.bellator.psc.util.StringUtils;

public class CheckUpdateDialog extends Dialog implements View.OnClickListener {

    /**
     * Default body text, kept unless the constructor receives content that StringUtils.isEmpty
     * does not report as empty.
     */
    private String mContent = "1,非常抱歉，我们发现了一些bug，现已紧急修复；\n2,升级到新版本，给你更流畅的体验！";
    private ImageView cancel;

    private Button update_btn;
    private DialogTypeListener mDialogTypeListener;

    public CheckUpdateDialog(Context context, String content) {
        super(context, R.style.dialog_style);
        if (!StringUtils.isEmpty(content)) {
            mContent = content;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_update);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        // Applied after setContentView so the window spans the screen width and fits its height to
        // the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        cancel = (ImageView) findViewById(R.id.cancel);
        update_btn = (Button) findViewById(R.id.update_btn);
        TextView content_tv = (TextView) findViewById(R.id.content_tv);
        content_tv.setText(mContent);
        cancel.setOnClickListener(this);
        update_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.update_btn:
                // A listener must be set before the update button is tapped, because it is called
                // without a null check.
                mDialogTypeListener.firstChooseListener();
                dismiss();
                break;

        }
    }

    public void setDialogTypeListener(DialogTypeListener dialogTypeListener) {
        this.mDialogTypeListener = dialogTypeListener;
    }
}
