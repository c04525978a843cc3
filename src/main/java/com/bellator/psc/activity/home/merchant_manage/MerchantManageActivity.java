/*
 * A merchant management hub that finds four entries by id and sends all their clicks through one
 * switch in onClick. The merchant name is filled only when the account is bound to a merchant. The
 * QR image opens a business card built from the name currently shown and the master id. The base
 * info entry opens MerchantBaseInfoActivity. The OA entry logs in through Util.getMobLogin when
 * bound, or shows the unbind message otherwise.
 */
package com.bellator.psc.activity.home.merchant_manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.setting.BusinessCardActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.Util;

import net.duohuo.dhroid.activity.BaseActivity;

/*
* 商户管理
*
* **/
public class MerchantManageActivity extends BaseActivity implements View.OnClickListener {

    private TextView merchant_name,tv_base_info,tv_clearing_sys,tv_oa;
    private ImageView merchant_vcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_merchant_manage;
    }

    private void initView()
    {

        // Views are looked up by hand here, not injected, so this must run before any listener is
        // set.
        merchant_name = (TextView)findViewById(R.id.merchant_name);
        tv_clearing_sys =(TextView)findViewById(R.id.tv_clearing_sys);
        tv_base_info = (TextView)findViewById(R.id.tv_base_info);
        merchant_vcode = (ImageView)findViewById(R.id.merchant_vcode);
        tv_oa = (TextView)findViewById(R.id.tv_oa);
        tv_clearing_sys.setOnClickListener(this);
        merchant_vcode.setOnClickListener(this);
        tv_base_info.setOnClickListener(this);
        tv_oa.setOnClickListener(this);
    }

    private void initData() {

        if (BooleanConfig.isBind(mContext))
        {
            // When unbound, the name view keeps whatever text the layout gives it.
            merchant_name.setText(userinfo.getName());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the base info case fills this.
        Intent intent = null;
        switch (v.getId())
        {
            case R.id.merchant_vcode:


                // Reads the name from the view, so an unbound user passes the layout's text, not a
                // user name.
                BusinessCardActivity.toBusinessCardActivity(mContext, merchant_name.getText().toString(), userinfo.getMaster_id(),"", "", "enterprise");
                break;

            case R.id.tv_clearing_sys:

                break;

            case R.id.tv_base_info:
                intent =new Intent(mContext, MerchantBaseInfoActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_oa:

                // Without a bound merchant there is no account to log in with, so only the message
                // is shown.
                if (!BooleanConfig.isBind(mContext))
                {
                    ToastUtil.showToast(mContext, R.string.unbind_merchant);
                } else
                {
                    Util.getMobLogin(mContext,userinfo );//OA登录
                }
                break;
        }
    }

}
