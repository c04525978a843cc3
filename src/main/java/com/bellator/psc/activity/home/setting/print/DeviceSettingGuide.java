/*
 * Shows a printer setup guide screen. Its title-bar action, shown unless extra_show_right_text is
 * false, opens PrintDeviceActivity and closes this guide. onClickBuy opens a purchase web page in
 * whatever app handles ACTION_VIEW.
 */
package com.bellator.psc.activity.home.setting.print;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.ActionBarActivity;

/**
 * 设备设置指南
 */
public class DeviceSettingGuide extends ActionBarActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_setting_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置引导");
        // An absent extra counts as true, so the button shows by default.
        boolean show = getIntent().getBooleanExtra("extra_show_right_text", true);
        if (show)
            setRightText("前往绑定");
    }

    @Override
    public void onClickRightText(TextView text) {
        startActivity(new Intent(this, PrintDeviceActivity.class));
        finish();
    }

    public void onClickBuy(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://device-shop.example/buy"));
        startActivity(intent);
    }
}
