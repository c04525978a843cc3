/*
 * Success screen for a non-chain merchant that shows the merchant number and name from the
 * launching intent. Set structure posts the merchant_create_to_fragment event with payload 1 on
 * the event bus and then returns home through ActivityTack. Skip opens ContactsRActivity, finishes
 * this screen and also returns home.
 */
package com.bellator.psc.activity.home.bindmerchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.activity.ContactsRActivity;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;

public class MerchantCreateSucNormalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_normal;
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.title);
        TextView skip = (TextView) findViewById(R.id.skip);
        TextView merchant_id = (TextView) findViewById(R.id.merchant_id);
        TextView set_structure = (TextView) findViewById(R.id.set_structure);

        Intent intent = getIntent();
        String m_id = intent.getStringExtra("extra_master_id");
        String m_name = intent.getStringExtra("extra_merchant_name");

        // A missing extra_master_id is concatenated as the text null, giving 商户号：null.
        merchant_id.setText("商户号：" + m_id);
        title.setText(m_name);
        set_structure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is fired before toHomePageActivity, and this path does not call finish
                // itself, unlike the skip path.
                bus.fireEvent("merchant_create_to_fragment", 1);
                ActivityTack.getInstanse().toHomePageActivity();
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip starts the contacts screen and finishes this one before making the
                // home-page call.
                startActivity(new Intent(mContext, ContactsRActivity.class));
                finish();
                ActivityTack.getInstanse().toHomePageActivity();
            }
        });

    }

}
