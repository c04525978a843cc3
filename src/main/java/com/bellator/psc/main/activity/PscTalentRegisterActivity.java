/*
 * Collects six registration fields, requires each to be non-empty, and submits them as an
 * add-partner request through PscTalentPresent. When the presenter reports success, a second
 * presenter call checks the partner's authorization. Only a non-null result moves the user on to
 * PscTalentActivity and closes this screen. The checks and both requests all start from the
 * confirm button's click listener, which setViewData installs once during onCreate.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.main.bean.talent.PscPartnerAuth;
import com.bellator.psc.main.bean.talent.param.PscAddPartnerParam;
import com.bellator.psc.main.present.PscTalentPresent;
import com.bellator.psc.main.present.contract.PscTalentContract;
import com.bellator.psc.util.ToastUtil;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscTalentRegisterActivity extends BaseActivity{

    @InjectView(id = R.id.et_psc_talent_wx)
    EditText mEtWx;

    @InjectView(id = R.id.et_psc_talent_tel)
    EditText mEtTel;

    @InjectView(id = R.id.et_psc_talent_register_bank_name)
    EditText mEtBankName;

    @InjectView(id = R.id.et_psc_talent_register_bank_account)
    EditText mEtBankAccount;

    @InjectView(id = R.id.et_psc_talent_register_bank_no)
    EditText mEtBankNo;

    @InjectView(id = R.id.et_psc_talent_register_bank_open_name)
    EditText mEtBankOpenName;

    @InjectView(id = R.id.tv_psc_sure)
    TextView mTvSure;

    /**
     * Starts this screen with no extras, because everything it submits is typed in by the user.
     */
    public static void toActivity(Activity activity){
        activity.startActivity(new Intent(activity,PscTalentRegisterActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_talent_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only wires the confirm button here, so nothing is sent until the user taps it.
        setViewData();
    }

    private void setViewData() {
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked top to bottom and only the first empty one is reported. For
                // example, with wx filled and the phone blank, only the phone hint appears and no
                // request is made. Text is not trimmed, so a field holding only spaces counts as
                // filled.
                if (TextUtils.isEmpty(mEtWx.getText().toString())){
                    ToastUtil.showToast(getResources().getString(R.string.psc_talent_register_wx));
                    return;
                }

                if (TextUtils.isEmpty(mEtTel.getText().toString())){
                    ToastUtil.showToast(getResources().getString(R.string.psc_talent_register_tel));
                    return;
                }

                if (TextUtils.isEmpty(mEtBankName.getText().toString())){
                    ToastUtil.showToast(getResources().getString(R.string.psc_talent_register_bank_name));
                    return;
                }

                if (TextUtils.isEmpty(mEtBankAccount.getText().toString())){
                    ToastUtil.showToast(getResources().getString(R.string.psc_talent_register_bank_account));
                    return;
                }

                if (TextUtils.isEmpty(mEtBankNo.getText().toString())){
                    ToastUtil.showToast(getResources().getString(R.string.psc_talent_register_bank_no));
                    return;
                }

                if (TextUtils.isEmpty(mEtBankOpenName.getText().toString())){
                    ToastUtil.showToast(getResources().getString(R.string.psc_talent_register_bank_open_name));
                    return;
                }

                // Values are read again from the fields rather than kept from the checks above.
                // The bank-account field fills card_name and the bank-open-name field fills
                // card_branch.
                PscAddPartnerParam pscAddPartnerParam = new PscAddPartnerParam();
                pscAddPartnerParam.setWx(mEtWx.getText().toString());
                pscAddPartnerParam.setMobile(mEtTel.getText().toString());
                pscAddPartnerParam.setCard_bank(mEtBankName.getText().toString());
                pscAddPartnerParam.setCard_name(mEtBankAccount.getText().toString());
                pscAddPartnerParam.setCard_num(mEtBankNo.getText().toString());
                pscAddPartnerParam.setCard_branch(mEtBankOpenName.getText().toString());
                // The anonymous view receives the add-partner outcome. Its dialog callbacks are
                // empty, so this screen shows no progress message for either request.
                new PscTalentPresent(PscTalentRegisterActivity.this, new PscTalentContract.TalentAddPartnerView() {
                    @Override
                    public void showTalentAddPartnerView() {
                        // 添加伙伴成功
                        PscTalentPresent pscTalentPresent = new PscTalentPresent(mContext, new PscTalentContract.TalentcheckPartnerAuthView() {
                            @Override
                            public void showTalentCheckPartnerAuthView(PscPartnerAuth pscPartnerAuth) {
                                // A null auth result leaves the user on this screen with no
                                // message, and the entered values stay in place for another
                                // attempt.
                                if (pscPartnerAuth != null){
                                    PscTalentActivity.toActivity(PscTalentRegisterActivity.this,pscPartnerAuth);
                                    // Finishing removes the registration form from the back stack,
                                    // so pressing Back on the talent screen does not return here.
                                    finish();
                                }
                            }

                            @Override
                            public void setDialogMsg(String msg) {

                            }

                            @Override
                            public void dismissDialog() {

                            }
                        });
                        pscTalentPresent.checkPartnerAuth();
                    }

                    @Override
                    public void setDialogMsg(String msg) {

                    }

                    @Override
                    public void dismissDialog() {

                    }
                }).addPartner(pscAddPartnerParam);
            }
        });


    }
}
