/*
 * Shows the settled amount passed under extra_psc_normal, prefixed with the yuan sign. A missing
 * or empty amount is shown as 0.00.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.bellator.psc.R;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * @Describe:达人招募 成功结算activity
 */

public class PscTalentPaySucActivity extends BaseActivity{

    @InjectView(id = R.id.tv_psc_pay_amount)
    TextView mTvPayAmount;


    String sucPrice;

    /**
     * The amount travels as a string under the key that setViewData reads back.
     */
    public static void toActivity(Activity activity,String sucPrice){
        Intent intent = new Intent(activity, PscTalentPaySucActivity.class);
        intent.putExtra("extra_psc_normal",sucPrice);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_talent_pay_suc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }


    public void setViewData(){
        sucPrice = getIntent().getStringExtra("extra_psc_normal");
        if(TextUtils.isEmpty(sucPrice)){
            sucPrice = "0.00";
        }
        // For example, "50" is shown as ￥50.
        mTvPayAmount.setText("￥" + sucPrice);
    }
}
