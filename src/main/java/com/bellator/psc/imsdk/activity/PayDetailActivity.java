/*
 * Shows one payment notice record passed in the "payRecord" extra: the payment method name at top
 * and bottom, the amount, the status and the time, with an icon picked by the payment code.
 * onCreate binds the five views before initData fills them; when the extra is missing nothing is
 * filled and the layout's defaults remain.
 */
package com.bellator.psc.imsdk.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.message.PayNoticeMessage;

import net.duohuo.dhroid.activity.BaseActivity;

/**
 * 财务消息  详情
 */
public class PayDetailActivity extends BaseActivity {


    private TextView pay_type_title, pay_cash, pay_status, pay_time, pay_type_bottom;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();

    }

    private void initView() {
        pay_type_title = (TextView) findViewById(R.id.pay_type_title);
        pay_cash = (TextView) findViewById(R.id.pay_cash);
        pay_status = (TextView) findViewById(R.id.pay_status);
        pay_time = (TextView) findViewById(R.id.pay_time);
        pay_type_bottom = (TextView) findViewById(R.id.pay_type_bottom);
    }

    private void initData() {

        PayNoticeMessage.BodyBean.ParBean.CPaymentRecordBean cPaymentRecordBean = (PayNoticeMessage.BodyBean.ParBean.CPaymentRecordBean) getIntent().getSerializableExtra("payRecord");

        if (cPaymentRecordBean == null) return;

        pay_type_title.setText(cPaymentRecordBean.getPayment_text());

        // Only "alipay" and "wxpay" get an icon; any other code shows the text alone.
        if ("alipay".equals(cPaymentRecordBean.getPayment())) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.zhifubao);
            // setCompoundDrawables draws with the bounds already set on the drawable, so they are
            // sized to its minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            pay_type_title.setCompoundDrawables(drawable, null, null, null);
        } else if ("wxpay".equals(cPaymentRecordBean.getPayment())) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.weixin);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            pay_type_title.setCompoundDrawables(drawable, null, null, null);
        }
        // The fee is shown as given with a currency sign in front, e.g. 12.50 becomes "￥12.50".
        pay_cash.setText("￥" + cPaymentRecordBean.getTotal_fee());
        pay_status.setText(cPaymentRecordBean.getStatus_text());
        pay_time.setText(cPaymentRecordBean.getUpdated());

        pay_type_bottom.setText(cPaymentRecordBean.getPayment_text());
    }
}
