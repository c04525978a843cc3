/*
 * Shows a setup guide page. Its right-hand action opens PrintDeviceActivity for printer binding
 * and closes the guide, and onClickBuy opens a fixed web address in whichever app handles VIEW
 * intents.
 */
package com.bellator.psc.activity.home.setting.print_purchase;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.ActionBarActivity;
import com.bellator.psc.activity.home.setting.print.PrintDeviceActivity;

/**
 * Description: 设置引导页
 */
public class DevicePurchaseGuide extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置引导");
        // The action is shown unless the caller passes extra_show_right_text as false. A missing
        // extra defaults to true.
        if(getIntent().getBooleanExtra("extra_show_right_text", true)) {
            setRightText("前往绑定");
        }
    }

    @Override
    public void onClickRightText(TextView rightView) {
        startActivity(new Intent(this, PrintDeviceActivity.class));
        // Finishing here removes the guide, so pressing back on the binding screen does not return
        // to it.
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_setting_purchase_guide;
    }

    /**
     * A public method taking a single View is the form that an android:onClick layout attribute
     * needs.
     */
    public void onClickBuy(View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse("http://h25.cn/-m98A");
        intent.setData(uri);
        startActivity(intent);

    }
}
