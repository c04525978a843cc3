/*
 * Presents the help-center menu. Each of its two entries opens PscYHServiceActivity with a
 * different alias, so a single rules screen serves both pages.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.main.common.view.PscTitle;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscYHelpCenterActivity extends BaseActivity {
    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;

    @InjectView(id = R.id.psc_tv_service_introduction)
    TextView mTvServiceIntroduction;

    @InjectView(id = R.id.psc_tv_service_rules)
    TextView mTvServiceRulses;

    public static void toActivity(Activity activity){
        activity.startActivity(new Intent(activity,PscYHelpCenterActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_help_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        mTvServiceIntroduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "serve_rule" makes the rules screen set the service-terms title and fetch that
                // setting.
                PscYHServiceActivity.toActivity(PscYHelpCenterActivity.this,"serve_rule");
            }
        });

        mTvServiceRulses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This entry opens the after-sales rules page with "sale_rule". The alias must
                // match a case in PscYHServiceActivity.setViewData for its title to be set.
                PscYHServiceActivity.toActivity(PscYHelpCenterActivity.this,"sale_rule");
            }
        });
    }
}
