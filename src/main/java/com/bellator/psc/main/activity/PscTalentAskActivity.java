/*
 * Shows the common-questions page. It only supplies its layout to BaseActivity, and
 * PscTalentActivity opens it from its title bar.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellator.psc.R;

import net.duohuo.dhroid.activity.BaseActivity;

/**
 * @Describe:达人招募 常见问题页
 */

public class PscTalentAskActivity extends BaseActivity{




    public static void toActivity(Activity activity){
        Intent intent = new Intent(activity, PscTalentAskActivity.class);
        activity.startActivity(intent);
    }




    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_talent_ask;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



}
