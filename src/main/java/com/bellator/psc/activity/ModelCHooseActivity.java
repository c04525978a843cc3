/*
 * Screen where the user chooses between creating a merchant and registering as a supplier; each
 * choice opens its registration screen on top of this one. Leaving through the back icon or the
 * back key logs the user out and returns to the login screen.
 */
package com.bellator.psc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.MerchantCreateActivity;
import com.bellator.psc.activity.home.supply.SupplyRegisteAcitivity;
import com.bellator.psc.activity.login.NewLoginActivity;
import com.bellator.psc.event.login.LoginOutEvent;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 模式C 老板模式 选择商铺还是供应商
 **/
public class ModelCHooseActivity extends BaseActivity {

    /**
     * The click attribute names the public method called on tap, so chooseMerchant and
     * chooseSupply must keep these exact names.
     */
    @InjectView(id = R.id.rr_merchant, click = "chooseMerchant")
    RelativeLayout rr_merchant;

    @InjectView(id = R.id.rr_supply, click = "chooseSupply")
    RelativeLayout rr_supply;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mode_choose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToLogin();
            }
        });
    }

    public void chooseMerchant() {
        Intent intent = new Intent(ModelCHooseActivity.this, MerchantCreateActivity.class);
        startActivity(intent);
    }

    public void chooseSupply() {
        Intent intent = new Intent(ModelCHooseActivity.this, SupplyRegisteAcitivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        navToLogin();
    }

    /**
     * Logs the user out before opening login, then finishes so this screen cannot be returned to.
     */
    private void navToLogin() {
        LoginOutEvent.getInstance().loginOutEvent(ModelCHooseActivity.this.mContext);
        startActivity(new Intent(this, NewLoginActivity.class));
        finish();
    }
}
