/*
 * Settings hub. Every row in the layout is wired by the injection annotation to the single handler
 * onRowClick, which maps the clicked view's id to one target Activity class and starts it. The
 * screen keeps no state and sends no data in the Intents; each target screen loads what it needs
 * itself.
 */
package com.bellator.psc.activity.home.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.setting.print.DeviceBindSettingActivity;
import com.bellator.psc.imsdk.activity.PrivacyActivity;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 系统设置：我的页面"系统设置"进入，每一行打开一个设置页面
 */
public class SettingsActivity extends BaseActivity
{
    /**
     * The click value must match the public method name onRowClick exactly, since the injection
     * binds the handler by that name; renaming one without the other breaks the row.
     */
    @InjectView(id = R.id.tv_settings_about, click = "onRowClick")
    TextView tv_settings_about;

    @InjectView(id = R.id.tv_settings_account, click = "onRowClick")
    TextView tv_settings_account;

    @InjectView(id = R.id.tv_settings_help, click = "onRowClick")
    TextView tv_settings_help;

    @InjectView(id = R.id.tv_settings_net_check, click = "onRowClick")
    TextView tv_settings_net_check;

    @InjectView(id = R.id.tv_settings_manage, click = "onRowClick")
    TextView tv_settings_manage;

    @InjectView(id = R.id.tv_settings_open_cash, click = "onRowClick")
    TextView tv_settings_open_cash;

    @InjectView(id = R.id.tv_settings_wipe_cache, click = "onRowClick")
    TextView tv_settings_wipe_cache;

    @InjectView(id = R.id.tv_settings_print, click = "onRowClick")
    TextView tv_settings_print;

    @InjectView(id = R.id.tv_settings_privacy, click = "onRowClick")
    TextView tv_settings_privacy;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_settings_hub;
    }

    /**
     * Adding a row means three steps: add an injected field with the same click value, add a case
     * mapping its id to a class, and declare that Activity. An id with no case falls to default
     * and nothing starts.
     */
    public void onRowClick(View v)
    {
        Class<?> target;
        switch (v.getId())
        {
            case R.id.tv_settings_about://关于我们
                target = AboutActivity.class;
                break;
            case R.id.tv_settings_account://账号信息
                target = AccountActivity.class;
                break;
            case R.id.tv_settings_help://使用帮助
                target = HelpManualListActivity.class;
                break;
            case R.id.tv_settings_net_check://网络检测
                target = NetCheckActivity.class;
                break;
            case R.id.tv_settings_manage://管理
                target = ManageActivity.class;
                break;
            case R.id.tv_settings_open_cash://开通收银
                target = OpenCashActivity.class;
                break;
            case R.id.tv_settings_wipe_cache://清除缓存
                target = WipeCacheActivity.class;
                break;
            case R.id.tv_settings_print://硬件打印
                target = DeviceBindSettingActivity.class;
                break;
            case R.id.tv_settings_privacy://隐私
                target = PrivacyActivity.class;
                break;
            // Returning here stops startActivity from running with an unassigned target, which
            // Java would reject at compile time anyway.
            default:
                return;
        }
        startActivity(new Intent(mContext, target));
    }
}
