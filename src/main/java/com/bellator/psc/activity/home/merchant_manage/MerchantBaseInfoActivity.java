/*
 * Shows the signed-in merchant's details read from the userinfo object inherited from
 * BaseActivity, filled once when the screen is created. Views arrive by id injection and initView
 * runs after super.onCreate, so both the views and userinfo are expected to be set by then. The
 * merchant number row is shown only to users holding one of three management roles checked through
 * BooleanConfig. All other users get that row hidden and can tap the merchant name to see the
 * number in a toast instead.
 */
package com.bellator.psc.activity.home.merchant_manage;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.util.ToastUtil;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * description: 商户基本信息查看
 */
public class MerchantBaseInfoActivity extends BaseActivity {
    @InjectView(id=R.id.head_avatar)
    FrameLayout head_avatar;
    @InjectView(id=R.id.merchant_name)
    TextView merchant_name;
    @InjectView(id=R.id.merchant_position)
    TextView merchant_position;
    @InjectView(id=R.id.merchant_address)
    TextView merchant_address;
    @InjectView(id=R.id.merchant_city)
    TextView merchant_city;
    @InjectView(id=R.id.merchant_phone)
    TextView merchant_phone;
    @InjectView(id=R.id.operate_category)
    TextView operate_category;

    @InjectView(id=R.id.liner_merchant_no)
    LinearLayout liner_merchant_no;
    @InjectView(id=R.id.tv_merchant_no)
    TextView tv_merchant_no;

    @InjectView(id=R.id.iv_user_qrcode)
    ImageView iv_user_qrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView(){
        // The number is always written into the row; only the row's visibility decides whether it
        // is seen.
        tv_merchant_no.setText(userinfo.getMaster_id());
        merchant_name.setText(userinfo.getMerchantName());
        merchant_address.setText(userinfo.getMerchant_address());
        merchant_phone.setText(userinfo.getMerchant_tel());
        merchant_city.setText(userinfo.getMerchant_city());
        operate_category.setText(userinfo.getOperate_category_name());

        // Any one of the three roles is enough to show the number row.
        if (BooleanConfig.isSuperAdmin(mContext)
                || BooleanConfig.isSystemManage(mContext)
                || BooleanConfig.isMerchantManage(mContext)) {
            liner_merchant_no.setVisibility(View.VISIBLE);
        } else {
            liner_merchant_no.setVisibility(View.GONE);
            // Hidden-row users can still reach the merchant number this way, but only briefly.
            merchant_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(mContext, "商户号:" + userinfo.getMaster_id());
                }
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_merchant_info;
    }
}
