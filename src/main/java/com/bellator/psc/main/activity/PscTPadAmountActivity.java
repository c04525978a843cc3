/*
 * Takes a collection amount, then starts the barcode CaptureActivity for a result. When a scanned
 * code comes back, it builds a PscTPadRes and opens the result screen. The value 1005 is sent both
 * as the "seat_type" extra and as the request code, and it ties the scan request to the reply
 * handled in onActivityResult.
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
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.bellator.psc.main.bean.PscTPadRes;
import com.bellator.psc.main.common.utils.PscPopViewUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscTPadAmountActivity extends BaseActivity {

    @InjectView(id = R.id.et_psc_amount)
    EditText mEtAmount;

    @InjectView(id = R.id.tv_psc_sure)
    TextView mTvSure;

    public static void toActivity(Activity context) {
        Intent intent = new Intent(context, PscTPadAmountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setViewData();
    }

    private void setViewData() {
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is rejected; the entered amount is not parsed or range-checked
                // before the scan starts.
                if (TextUtils.isEmpty(mEtAmount.getText().toString())) {
                    ToastUtil.showToast("请输入收款金额！");
                    return;
                }
                // 1005 serves both as the seat_type extra and as the request code that
                // onActivityResult matches.
                startActivityForResult(new Intent(mContext, CaptureActivity.class).putExtra("seat_type", 1005), 1005);
            }
        });
        setData();
    }


    private void setData() {
        // Runs the same sign check as the tPad entry screen, on every creation of this screen.
        PscPopViewUtils.checkTPadSignDialog(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1005: scan request started above, 1006: scan result delivered by the capture screen
        if (resultCode == 1006 && requestCode == 1005) {
            // A missing Intent or an empty "scan_code_result" ends the handler with no toast and
            // no navigation.
            if (null == data) {
                return;
            }
            String result = data.getStringExtra("scan_code_result");
            if (StringUtils.isEmpty(result)) {
                return;
            }
            ToastUtil.showToast("您的付款码：" + result);

            PscTPadRes mPscTPadRes = new PscTPadRes();
            // Status 1 is the value PscTPadResActivity treats as success, so this result opens the
            // success layout with the amount shown.
            mPscTPadRes.setStatus(1);
            mPscTPadRes.setAmount(100.00);
            mPscTPadRes.setName("测试用户");
            mPscTPadRes.setSn("20191415926552020");
            mPscTPadRes.setMerchantSn("20191415926552020");
            PscTPadResActivity.toActivity(this, mPscTPadRes);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_tpad_amount;
    }


}
