/*
 * Shows an awaiting-receipt screen with two buttons: one for applying for service and one for
 * confirming receipt, which opens an order-accept dialog.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.main.common.utils.PscPopViewUtils;
import com.bellator.psc.main.common.view.PscTitle;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 待收货页面
 */
public class PscOrderWaitAcceptActivity extends BaseActivity {

    @InjectView(id = R.id.tv_psc_mine_order_accept_confirm)
    TextView mTvOrderAcceptConfirm;

    @InjectView(id = R.id.tv_psc_mine_order_wait_accept_apply_service)
    TextView mTvOrderAcceptService;

    @InjectView(id = R.id.psc_title)
    PscTitle pscTitle;

    /**
     * Starts the screen with no extras, so it shows only what its layout provides.
     */
    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PscOrderWaitAcceptActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_order_wait_accept;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        mTvOrderAcceptService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mTvOrderAcceptConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown on this activity, so it needs a live window.
                PscPopViewUtils.showOrderAcceptDialog(PscOrderWaitAcceptActivity.this);
            }
        });

    }
}
