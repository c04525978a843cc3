/*
 * Prompt dialog with a close icon and two buttons. One button opens MerchantCreateActivity and the
 * other opens MerchantBindFixActivity, both started from the stored context, and each then closes
 * the dialog.
 */
package com.bellator.psc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.MerchantBindFixActivity;
import com.bellator.psc.activity.home.bindmerchant.MerchantCreateActivity;

/**
 * 提示创建或绑定商户的 dialog
 **/
public class BindNoticeDialog extends Dialog implements View.OnClickListener {

    Context context;
    private ImageView close_dialog;
    private Button create_merchant, bind_merchant;

    /**
     * resId is a theme resource passed to Dialog; the one-argument constructor uses the default
     * dialog theme.
     */
    public BindNoticeDialog(Context context, int resId) {
        super(context, resId);
        this.context = context;
    }

    public BindNoticeDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this call has to stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bind_notice);
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initView();
    }

    private void initView() {
        close_dialog = findViewById(R.id.close_dialog);
        create_merchant = findViewById(R.id.create_merchant);
        bind_merchant = findViewById(R.id.bind_merchant);
        close_dialog.setOnClickListener(this);
        create_merchant.setOnClickListener(this);
        bind_merchant.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_dialog:
                dismiss();
                break;
            case R.id.create_merchant:
                // The activity is started before dismiss, so the new screen opens over the screen
                // that showed the dialog.
                Intent intent = new Intent(context, MerchantCreateActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.bind_merchant:
                Intent intent1 = new Intent(context, MerchantBindFixActivity.class);
                context.startActivity(intent1);
                dismiss();
                break;
            default:
                break;
        }
    }

}
