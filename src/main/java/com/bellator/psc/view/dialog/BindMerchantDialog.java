/*
 * Confirmation dialog with cancel and confirm. Confirm runs the callback, if one was given, before
 * closing; cancel and a tap outside only close it.
 */
package com.bellator.psc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellator.psc.R;

public class BindMerchantDialog extends Dialog implements View.OnClickListener {

    private DialogCallBack callBack;
    private TextView cancel, sure;

    public BindMerchantDialog(Context context, DialogCallBack callBack) {
        super(context, R.style.dialog_style);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_merchant);
        setCanceledOnTouchOutside(true);
        // Centered and stretched to full width, with height following the content.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        cancel = findViewById(R.id.tv_cancel);
        sure = findViewById(R.id.tv_sure);
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The callback is optional; a null callback makes confirm behave the same as
                // cancel.
                if (callBack != null) {
                    callBack.dialogOnSureClick();
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Implemented by the caller and passed to the constructor; it is called once for each confirm
     * tap.
     */
    public interface DialogCallBack {
        void dialogOnSureClick();
    }
}
