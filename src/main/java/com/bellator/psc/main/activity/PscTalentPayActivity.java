/*
 * Lets the user settle part or all of the pending balance carried in a PscPartnerBean. A text
 * watcher enables the confirm button only for amounts of 50 or more, and removes the last typed
 * character when the amount exceeds the balance. The pay-all link fills in the whole balance.
 * Confirm sends the entered text to the presenter's settlement call, and on success opens the
 * success screen with the returned amount and closes this one.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.main.bean.talent.PscPartnerBean;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.present.PscTalentPresent;
import com.bellator.psc.main.present.contract.PscTalentContract;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * @Describe:达人招募 立即结算activity
 */

public class PscTalentPayActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(id = R.id.et_psc_amount)
    EditText mEtPay;
    @InjectView(id = R.id.tv_psc_talent_pay_now_all)
    TextView mTvPayAll;
    @InjectView(id = R.id.tv_psc_talent_pay_now_tip)
    TextView mTvPayTip;
    @InjectView(id = R.id.tv_psc_sure)
    TextView mTvSure;

    /**
     * Read from the Intent. Only its partner amount is used, through getPayAmountPrice.
     */
    PscPartnerBean mPscPartnerBean;

    public static void toActivity(Activity activity, PscPartnerBean mPscPartnerBean) {
        Intent intent = new Intent(activity, PscTalentPayActivity.class);
        intent.putExtra("extra_psc_bean", mPscPartnerBean);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_talent_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    public void setViewData() {

        // The key matches the one toActivity writes.
        mPscPartnerBean = (PscPartnerBean) getIntent().getParcelableExtra("extra_psc_bean");

        mEtPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String str = s.toString();
                // An empty field counts as 0.00, so clearing the input disables the confirm
                // button.
                String sTemp = "0.00";

                if (!TextUtils.isEmpty(str)) {
                    sTemp = str;
                }

                double payNum = TypeConverter.stringToDouble(sTemp);

                // Sets the threshold. For example, "49.9" leaves the button disabled and grey,
                // while "50" enables it. Amounts below 50 are never compared with the balance.
                if (payNum >= 50.0d) {
                    mTvSure.setEnabled(true);
                    mTvSure.setBackground(ContextCompat.getDrawable(PscTalentPayActivity.this, R.drawable.psc_btn_common_shape));

                    // With a balance of 120.00, typing "1205" gives 1205 > 120, so a toast appears
                    // and the last character is removed, leaving "120". The deletion re-enters
                    // this watcher with the shortened text.
                    if (payNum > getPayAmountPrice()) {
                        ToastUtil.showToast("【输入金额不能超过可结算金额~】");
                        s.delete(mEtPay.getText().toString().length() - 1, mEtPay.getText().length());
                    }
                } else {
                    mTvSure.setEnabled(false);
                    mTvSure.setBackground(ContextCompat.getDrawable(PscTalentPayActivity.this, R.drawable.psc_bg_grey_solid_b_corner_30dp));
                }



            }
        });


        // The tip line shows the balance formatted through PscProductUtils.
        mTvPayTip.setText(String.format(getResources().getString(R.string.psc_talent_pay_amount_s), getPayAmountFormatPrice()));

        mTvPayAll.setOnClickListener(this);
        mTvSure.setOnClickListener(this);


    }


    /**
     * 获取传递过来的 待结算金额
     */
    private double getPayAmountPrice() {
        // Falls back to 0.0 when the bean or its amount is missing. In that case any entry of 50
        // or more exceeds the balance.
        if (mPscPartnerBean != null && mPscPartnerBean.getPartnerAmount() != null) {
            return TypeConverter.stringToDouble(mPscPartnerBean.getPartnerAmount().getAmount());
        }
        return 0.0d;
    }


    private String getPayAmountFormatPrice() {
        // Concatenation turns the double into text first, for example 120.5 into "120.5", before
        // formatting.
        return PscProductUtils.formatPrice("" + getPayAmountPrice());
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {

            case R.id.tv_psc_talent_pay_now_all :
                // Writes the raw double text, for example "120.5", into the field. This fires the
                // watcher, which re-checks the threshold.
                mEtPay.setText(""+ getPayAmountPrice());
                break;
            case R.id.tv_psc_sure:
                // Only an empty field is rejected here. Amounts under 50 are already blocked
                // because the watcher disables the button.
                if(TextUtils.isEmpty(mEtPay.getText().toString())){
                    ToastUtil.showToast("请输入结算金额!");
                    return;
                }

                // Each confirm creates its own presenter, with a view that handles only the
                // settlement result.
                PscTalentPresent mPscTalentPresent = new PscTalentPresent(PscTalentPayActivity.this,new PscTalentContract.TalentSettlementView(){

                    @Override
                    public void showTalentSettlementView(String sucPrice) {
                        PscTalentPaySucActivity.toActivity(PscTalentPayActivity.this , sucPrice);
                        // Closing after launching the success screen means Back does not return to
                        // this form.
                        finish();
                    }

                    @Override
                    public void setDialogMsg(String dialogMsg) {

                    }

                    @Override
                    public void dismissDialog() {

                    }
                });

                // Sends the field's text as typed, without formatting.
                mPscTalentPresent.settlement(mEtPay.getText().toString());

                break;
        }
    }
}
