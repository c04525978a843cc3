/*
 * Screen that sets its status bar style and shows the tPad sign layout with an injected title
 * view; it reads no data and wires no actions.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellator.psc.R;
import com.bellator.psc.main.common.view.PscTitle;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscTPadSignActivity extends BaseActivity {

    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;

    /**
     * Launches with no extras, and nothing is read from the Intent on this screen.
     */
    public static void toActivity(Activity context) {
        Intent intent = new Intent(context, PscTPadSignActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setViewData();
    }

    private void setViewData() {
        setData();
    }


    private void setData() {
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_tpad_sign;
    }


}
