/*
 * Guide screen with no logic of its own: it only supplies the activity_up_guide layout and is
 * opened from the non-chain branch of MerchantCreateSecondSucActivity.
 */
package com.bellator.psc.activity.home.bindmerchant;

import com.bellator.psc.R;

import net.duohuo.dhroid.activity.BaseActivity;

public class MerchantUpGuideActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_up_guide;
    }
}
