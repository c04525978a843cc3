/*
 * Shows a centred, untitled dialog with an edit box prefilled with a given remark, plus cancel and
 * confirm text buttons. onCreate inflates the layout. initView then binds the views and click
 * handling, and initData fills the box; that order matters because initData uses the field that
 * initView sets. Confirming trims the edited text, hands it to the listener from
 * setOnSureListener, then dismisses. Cancelling only dismisses.
 */
package com.bellator.psc.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.bellator.psc.R;

public class ChangeRemarkDialog extends Dialog implements View.OnClickListener{

    private EditText remark_message;
    private TextView remark_cancel;
    private TextView remark_sure;
    private String mMessage;
    private Activity activity;
    private SureListener mSureListener;
    public ChangeRemarkDialog(Context context, String message) {
        super(context);
        // The context is cast to Activity here, so the dialog must be built with an Activity
        // context or construction throws ClassCastException.
        this.activity = (Activity) context;
        this.mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_change_mark);
        // Taps outside the window do not close it, so the user leaves through the buttons or the
        // back key.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        initView();

        initData();
    }

    private void initData() {
        remark_message.setText(mMessage);
        // mMessage must be non-null because its length is read, e.g. "abc" puts the cursor at
        // index 3.
        remark_message.setSelection(mMessage.length());//将光标移至文字末尾

    }

    private void initView() {
        remark_message = (EditText) findViewById(R.id.remark_message);
        remark_cancel = (TextView) findViewById(R.id.remark_cancel);
        remark_sure = (TextView) findViewById(R.id.remark_sure);
        remark_cancel.setOnClickListener(this);
        remark_sure.setOnClickListener(this);

        remark_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.remark_cancel:
                dismiss();
                break;
            case R.id.remark_sure:
                // Trimming drops leading and trailing spaces, so an all-blank entry reaches the
                // listener as an empty string.
                String remark = remark_message.getText().toString().trim();
                // setOnSureListener must have been called before confirm is tapped, since the
                // listener is invoked without a null check.
                mSureListener.sure(remark);
                dismiss();
                break;
        }
    }


    public void setOnSureListener(SureListener sureListener) {
        this.mSureListener = sureListener;
    }

    /**
     * Called with the trimmed remark when the user confirms.
     */
    public interface SureListener {
        void sure(String message);
    }
}
