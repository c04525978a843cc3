/*
 * Entry screen of the tPad flow. On create it applies setFitStatus, registers both text views with
 * the activity's click handler, and calls PscPopViewUtils.checkTPadSignDialog. onClick acts only
 * on the amount view, which opens the amount entry screen.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.main.common.utils.PscPopViewUtils;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscTPadActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(id = R.id.tv_psc_mine_tPad_amount)
    TextView mTvTpadAmount;

    @InjectView(id = R.id.tv_psc_mine_tPad_check_pay)
    TextView mTvTpadCheckPay;

    public static void toActivity(Activity context) {
        Intent intent = new Intent(context, PscTPadActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFitStatus();
        setViewData();
    }

    private void setViewData() {
        mTvTpadAmount.setOnClickListener(this);
        mTvTpadCheckPay.setOnClickListener(this);
        setData();
    }

    private void setData() {
        // The sign check runs on every creation of this screen, after the listeners are set.
        PscPopViewUtils.checkTPadSignDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_psc_mine_tPad_amount:
                PscTPadAmountActivity.toActivity(this);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_tpad;
    }


}
