/*
 * Success screen after a merchant creation step that shows the merchant name passed in the
 * launching intent and offers two exits. Continue opens MerchantCreateSecondActivity when
 * BooleanConfig.isChain reports a chain account, otherwise MerchantUpGuideActivity, and then
 * finishes this screen. Skip finishes it and hands navigation to ActivityTack's home-page route.
 */
package com.bellator.psc.activity.home.bindmerchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;

public class MerchantCreateSecondSucActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_second_suc;
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.title);
        TextView skip = (TextView) findViewById(R.id.skip);
        TextView tv_continue = (TextView) findViewById(R.id.tv_continute);

        Intent intent = getIntent();
        // The title shows the merchant name passed by the caller.
        title.setText(intent.getStringExtra("extra_merchant_name"));
        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chain flag is read when the button is tapped, not when the screen opens, so
                // the branch follows the setting current at the click.
                if (BooleanConfig.isChain(mContext)) {
                    startActivity(new Intent(mContext, MerchantCreateSecondActivity.class));

                } else {
                    startActivity(new Intent(mContext,
                            MerchantUpGuideActivity.class));
                }
                // Finishing after either start removes this screen from the back stack, so back
                // from the next screen does not return here.
                finish();
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ActivityTack.getInstanse().toHomePageActivity();
            }
        });
    }
}
