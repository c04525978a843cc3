/*
 * Shows a tPad collection result read from the Parcelable PscTPadRes under "extra_psc_bean".
 * Status 1 selects the success icon, the success text and the amount row. Any other status selects
 * the failure icon and text and a link back to amount entry. If the extra is missing, neither
 * branch runs and the layout keeps its defaults.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.main.bean.PscTPadRes;
import com.bellator.psc.main.common.view.PscTitle;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscTPadResActivity extends BaseActivity {

    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;

    @InjectView(id = R.id.ll_psc_mine_tPad_amount_suc)
    LinearLayout mLlTpadAmountSuc;

    @InjectView(id = R.id.iv_psc_mine_tPad_amount_state)
    ImageView mIvTpadAmountState;

    @InjectView(id = R.id.tv_psc_mine_tPad_amount_state)
    TextView mTvTpadAmountState;

    @InjectView(id = R.id.tv_psc_account_amount)
    TextView mTvTpadAmount;

    @InjectView(id = R.id.ll_psc_mine_tPad_amount_fail)
    LinearLayout mLlTpadAmountFail;

    @InjectView(id = R.id.tv_psc_mine_tPad_amount_fail_set)
    TextView mTvTpadAmountSet;

    PscTPadRes mPscTPadRes;

    /**
     * The key must match the one setViewData reads with getParcelableExtra.
     */
    public static void toActivity(Activity context, PscTPadRes mPscTPadRes) {
        Intent intent = new Intent(context, PscTPadResActivity.class);
        intent.putExtra("extra_psc_bean", mPscTPadRes);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setViewData();
    }

    private void setViewData() {
        mPscTPadRes = getIntent().getParcelableExtra("extra_psc_bean");
        if (null != mPscTPadRes) {
            // Only exactly 1 counts as success; 0, 2 or a negative status all take the failure
            // branch.
            if (mPscTPadRes.getStatus() == 1) {
                mIvTpadAmountState.setBackground(ContextCompat.getDrawable(this, R.drawable.psc_successful_receipt));
                mTvTpadAmountState.setText(getResources().getText(R.string.psc_mine_tPad_amount_suc));
                mLlTpadAmountSuc.setVisibility(View.VISIBLE);
                mLlTpadAmountFail.setVisibility(View.GONE);
                // The amount is formatted by plain string concatenation, with no currency sign or
                // fixed decimal places added here.
                mTvTpadAmount.setText(mPscTPadRes.getAmount() + "");
            } else {
                mIvTpadAmountState.setBackground(ContextCompat.getDrawable(this, R.drawable.psc_receivables_failed));
                mTvTpadAmountState.setText(getResources().getText(R.string.psc_mine_tPad_amount_fail));
                mLlTpadAmountSuc.setVisibility(View.GONE);
                mLlTpadAmountFail.setVisibility(View.VISIBLE);
                // The retry listener is set only in the failure branch. It opens a fresh amount
                // screen and finishes this one, so going back does not return to the failed
                // result.
                mTvTpadAmountSet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PscTPadAmountActivity.toActivity(PscTPadResActivity.this);
                        finish();
                    }
                });
            }
        }
        setData();
    }


    private void setData() {
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_tpad_result;
    }


}
