/*
 * Shows one rules page chosen by the caller. The alias passed in the intent sets the title text
 * and is also the key the setting presenter fetches. The fetched content arrives in
 * showSettingView as Base64, is decoded, and is loaded as HTML into the X5 web view, which is
 * destroyed with the screen.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ProgressBar;

import com.bellator.psc.R;
import com.bellator.psc.main.bean.setting.PscSetting;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.main.common.view.PscTitle;
import com.bellator.psc.main.present.PscSettingPresent;
import com.bellator.psc.main.present.contract.PscSettingContract;
import com.bellator.psc.view.X5WebView;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscYHServiceActivity extends BaseActivity implements PscSettingContract.SettingView {

    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;

    @InjectView(id = R.id.x5_psc_view)
    X5WebView mX5GdInfo;

    @InjectView(id = R.id.progressBar)
    ProgressBar progressBar;

    PscSettingPresent mPscHelpCenterPresent;

    String mAlias;

    /**
     * type serves as both the title selector and the setting alias. PscYHelpCenterActivity passes
     * either "serve_rule" or "sale_rule".
     */
    public static  void toActivity(Activity activity,String type){
        Intent intent = new Intent(activity,PscYHServiceActivity.class);
        intent.putExtra("extra_psc_type",type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_help_center_service_rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is released with the screen.
        if (mX5GdInfo != null) {
            mX5GdInfo.destroy();
            mX5GdInfo = null;
        }
    }

    private void setViewData() {
        mAlias = getIntent().getStringExtra("extra_psc_type");
        // Only the two known aliases change the title. Any other alias leaves the title unchanged
        // but is still requested below.
        switch (mAlias){
            case "serve_rule":{
                mPscTitle.setTitleText("服务条款");
                break;
            }

            case "sale_rule":{
                mPscTitle.setTitleText("售后规则");
                break;
            }

        }
        mPscHelpCenterPresent = new PscSettingPresent(this,this);
        // The same alias string is sent as the setting key, which keeps the title and the content
        // matched for the two known values.
        mPscHelpCenterPresent.requestSetting(mAlias);
    }

    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public void showSettingView(PscSetting pscSetting) {
        if (pscSetting != null){
            // Decoding matches the about-us screen: Base64.DEFAULT, then the platform default
            // charset. An empty result leaves the web view untouched.
            String info = new String(Base64.decode(pscSetting.getContent().getBytes(), 0));
            if (!TextUtils.isEmpty(info)){
               PscProductVUtils.loadHtml(mX5GdInfo,progressBar,info);
            }
        }
    }
}
