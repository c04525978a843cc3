/*
 * Success screen for a chain merchant with a fixed 创建成功 title and its back arrow disabled. The
 * set-structure button opens MerchantStructureActivity for the new root merchant and closes this
 * screen. The system back key is redirected to ContactsRActivity, so neither exit returns to the
 * screen that launched this one.
 */
package com.bellator.psc.activity.home.bindmerchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.structure.MerchantStructureActivity;
import com.bellator.psc.imsdk.activity.ContactsRActivity;
import com.bellator.psc.imsdk.ui.TemplateTitle;

import net.duohuo.dhroid.activity.BaseActivity;

public class MerchantCreateSucChainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_merchant_create_suc;
    }

    private void initView() {
        TemplateTitle templateTitle = (TemplateTitle) findViewById(R.id.shop_template);
        templateTitle.setCanBack(false);
        TextView set_structure = (TextView) findViewById(R.id.set_structure);

        Intent intent = getIntent();
        String p_id = intent.getStringExtra("extra_p_id");
        // Final because the click listener below captures it; it becomes the extra_master_id of
        // the structure screen.
        final String root_id = intent.getStringExtra("extra_c_id");

        templateTitle.setTitleText("创建成功");
        set_structure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The merchant name comes from the logged-in user's info rather than from this
                // intent, and extra_new_merchant is always sent as true from here.
                startActivity(new Intent(mContext, MerchantStructureActivity.class)
                        .putExtra("extra_master_id", root_id)
                        .putExtra("extra_merchant_name",userinfo.getMerchantName())
                        .putExtra("extra_new_merchant", true));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never simply pops this screen; it opens the
        // contacts screen and then finishes.
        startActivity(new Intent(mContext, ContactsRActivity.class));
        finish();
    }
}
