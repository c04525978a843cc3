/*
 * Collects a free-text reason for one order id. If the trimmed input is non-empty when save is
 * pressed, it calls CommonTask.cancelFnDispatch and closes. Blank input shows a short toast and
 * keeps the dialog open for another try.
 */
package com.bellator.psc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bellator.psc.R;
import com.bellator.psc.task.CommonTask;

public class CustomReasonDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private EditText reason_content;
    private Button btn_save;
    private CommonTask commonTask;
    private String mOrderId;

    public CustomReasonDialog(Context context, String orderId) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        this.mOrderId = orderId;

        // One task helper is built per dialog from the constructor's context, which also serves
        // the toast and the string lookup.
        commonTask = new CommonTask(mContext);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_reason);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        initView();
    }


    private void initView() {
        reason_content = (EditText) findViewById(R.id.reason_content);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Trimmed, so whitespace-only input counts as empty and takes the toast branch.
                String reason = reason_content.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    Toast.makeText(mContext, "自定义理由不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the order id, "0", the reason, the key "cancel_dispatch", the
                    // R.string.doing text and true. Their handling is decided inside CommonTask.
                    commonTask.cancelFnDispatch(mOrderId, "0", reason, "cancel_dispatch", mContext.getString(R.string.doing),true);
                    dismiss();
                }
                break;
        }
    }


}
