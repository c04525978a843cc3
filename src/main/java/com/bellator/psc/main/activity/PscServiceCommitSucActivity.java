/*
 * Confirms that an after-sales request was submitted and offers two ways forward, each opening
 * PscServiceActivity (argument 2 from the view button, 0 from the continue button) and closing
 * this screen, so back navigation skips the confirmation. It is started without extras by the
 * commit screen once its submit succeeds.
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

/**
 * 申请售后（服务）提交成功
 */
public class PscServiceCommitSucActivity extends BaseActivity {


    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;

    @InjectView(id = R.id.tv_psc_service_apply_view)
    TextView mTvApplyView;
    @InjectView(id = R.id.tv_psc_service_apply_continue)
    TextView mTvApplyContinue;

    /**
     * Needs no extras; the screen's content comes entirely from its layout.
     */
    public static void toActivity(Activity mContext) {
        Intent intent = new Intent(mContext,PscServiceCommitSucActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_service_commit_suc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
            mTvApplyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转售后记录
                    PscServiceActivity.toActivity(PscServiceCommitSucActivity.this, 2);
                    // Finishing here keeps the confirmation out of the back stack once the record
                    // list is open.
                    finish();
                }
            });
            mTvApplyContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same flow as the view button but with argument 0, again finishing so back
                    // does not return here.
                    PscServiceActivity.toActivity(PscServiceCommitSucActivity.this,0);
                    finish();
                }
            });
    }

}
