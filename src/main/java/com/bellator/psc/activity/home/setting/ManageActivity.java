/*
 * Offers two admin entries, wired by the click names on the injected views. The OA entry hands the
 * user to Util.getMobLogin unless BooleanConfig reports intranet mode. The clear-sys entry is
 * limited to the main account.
 */
package com.bellator.psc.activity.home.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.Util;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * OA功能和清除sys
 */
public class ManageActivity extends BaseActivity
{
    private String tag = "ManageActivity";

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_manager;
    }

    @InjectView(id = R.id.tv_clearing_sys, click = "clearSysClick")
    TextView tv_clearing_sys;

    @InjectView(id = R.id.tv_oa, click = "oAClick")
    TextView tv_oa;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    /**
     * 进入OA功能
     */
    public void oAClick()
    {
        // Intranet mode stops at a toast; getMobLogin runs only outside it.
        if (BooleanConfig.isIntrant(mContext))
        {
            ToastUtil.showToast(this, R.string.intranet_cannot_support);
        }
        else
        {
            Util.getMobLogin(mContext, userinfo);
        }
    }

    /**
     * 清除sys进入接口
     */
    public void clearSysClick()
    {
        //仅主账号（工号000）可用
        if (!"000".equalsIgnoreCase(userinfo.getWorker_num()))
        {
            ToastUtil.showToast(mContext, R.string.staff_cannot_support);
            return;
        }

        // Only a stored token of -2 shows the merchant_tip3 toast; any other token ends the method
        // with nothing shown.
        if ("-2".equalsIgnoreCase(BooleanConfig.getToken(mContext)))
        {
            ToastUtil.showToast(mContext, R.string.merchant_tip3);
        }
    }
}
