/*
 * Shows the activity_psc_look_same layout; toActivity starts it with no extras.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellator.psc.R;

import net.duohuo.dhroid.activity.BaseActivity;

public class PscLookSameActivity extends BaseActivity {

    public static void toActivity(Activity activity){
        activity.startActivity(new Intent(activity,PscLookSameActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_look_same;
    }
}
