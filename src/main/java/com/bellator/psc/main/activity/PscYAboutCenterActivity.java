/*
 * Shows the about-us page. On creation it asks PscSettingPresent for the setting with alias
 * "about_us". When that result reaches showSettingView, its Base64 content is decoded and rendered
 * as HTML in the X5 web view, which is destroyed with the screen.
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

/**
 * 功能:关于我们
 */
public class PscYAboutCenterActivity extends BaseActivity implements PscSettingContract.SettingView {
    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;

    @InjectView(id = R.id.x5_psc_view)
    X5WebView mX5GdInfo;

    @InjectView(id = R.id.progressBar)
    ProgressBar progressBar;

    PscSettingPresent mPscHelpCenterPresent;
    
    public static void toActivity(Activity activity){
        activity.startActivity(new Intent(activity,PscYAboutCenterActivity.class));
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
        mPscHelpCenterPresent = new PscSettingPresent(this,this);
        // The alias selects which setting the presenter fetches. This activity is passed as the
        // view, so the result comes back through showSettingView rather than as a return value.
        mPscHelpCenterPresent.requestSetting("about_us");
    }

    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public void showSettingView(PscSetting pscSetting) {
        if (pscSetting != null){
            // Flag 0 is Base64.DEFAULT, and the decoded bytes become a string in the platform
            // default charset. Content that decodes to an empty string loads nothing.
            String info = new String(Base64.decode(pscSetting.getContent().getBytes(), 0));
            if (!TextUtils.isEmpty(info)){
                PscProductVUtils.loadHtml(mX5GdInfo,progressBar,info);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_help_about_us;
    }
}
