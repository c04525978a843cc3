/*
 * Fills the account screen with the worker number, name and phone. The source depends on the bind
 * state: when bound, the application-wide UserInfo supplies them; otherwise only the phone number
 * saved in preferences at login is shown.
 */
package com.bellator.psc.activity.home.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.login.UserInfo;
import com.bellator.psc.util.PreferenceUtils;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 账号信息
 */
public class AccountActivity extends BaseActivity
{

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_accountno;
    }

    @InjectView(id = R.id.tv_accountno_id)
    TextView tv_accountNo;

    @InjectView(id = R.id.tv_accountno_name)
    TextView tv_name;

    @InjectView(id = R.id.tv_accountno_phone)
    TextView tv_phone;

    UserInfo userinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setData();
    }

    /**
     * 设置用户数据
     */
    private void setData()
    {
        if (BooleanConfig.isBind(this))
        {
            //登录后获取的用户信息
            userinfo = ((OrderApplication) getApplication()).getUserInfo();
            if (userinfo != null)
            {
                tv_accountNo.setText(userinfo.getWorker_num());
                // A null name shows 匿名 and a null phone shows 未绑定手机号; the worker number is set as
                // it comes.
                tv_name.setText(userinfo.getUser_name() == null ? "匿名" : userinfo.getUser_name());
                tv_phone.setText(userinfo.getPhone_num() != null ? userinfo.getPhone_num() : "未绑定手机号");
            }
        }
        else
        {
            //登录保存的用户信息
            tv_phone.setText(PreferenceUtils.getPrefString(this, "LoginPhone", "未绑定手机号"));
        }
    }
}
