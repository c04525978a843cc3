/*
 * Opens a screen that shows only its layout and title; setViewData calls setData, which sets
 * nothing, so all shown content comes from the layout resource.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellator.psc.R;
import com.bellator.psc.main.common.view.PscTitle;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscPointRuleActivity extends BaseActivity {
    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, PscPointRuleActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_point_rulel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {

        setData();
    }

    private void setData() {

    }
}
