/*
 * Shows a full-width bottom sheet with two payment rows and a cancel row. Each payment row passes
 * one fixed string key to the PayTypeListener set via setPayTypeListener, then dismisses. Cancel
 * and taps outside only close it.
 */
package com.bellator.psc.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bellator.psc.R;

public class PayTypeDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout weixin_pay;
    private RelativeLayout zhifubao_pay;
    private RelativeLayout cancel;
    private Activity activity;
    private PayTypeListener mPayTypeListener;

    public PayTypeDialog(Context context, int theme) {
        super(context, theme);
        // The context is cast to Activity, so any other Context throws ClassCastException during
        // construction.
        this.activity = (Activity) context;
    }

    /**
     * Receives the key of the tapped row, one of the two literals sent in onClick.
     */
    public interface PayTypeListener{
        void payTypeSelect(String payType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_type);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Set after setContentView so the sheet spans the screen width and wraps its content
        // height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        weixin_pay = (RelativeLayout) findViewById(R.id.weixin_pay);
        zhifubao_pay = (RelativeLayout) findViewById(R.id.zhifubao_pay);
        cancel = (RelativeLayout) findViewById(R.id.cancel);
        weixin_pay.setOnClickListener(this);
        zhifubao_pay.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener must be set before a payment row is tapped, since both branches call it
        // without a null check.
        switch (view.getId()) {
            case R.id.weixin_pay:
                //weixin_pay
                mPayTypeListener.payTypeSelect("wxpay");
                dismiss();
                break;
            case R.id.zhifubao_pay:
                //zhifubao_pay
                mPayTypeListener.payTypeSelect("alipay");
                dismiss();
                break;
            case R.id.cancel:
                //cancel
                dismiss();
                break;
        }
    }


    public void setPayTypeListener(PayTypeListener payTypeListener){
        this.mPayTypeListener = payTypeListener;
    }




}
