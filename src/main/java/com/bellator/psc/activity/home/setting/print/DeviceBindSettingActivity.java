/*
 * Entry screen for hardware printing, with three rows and a right-hand title action. The front and
 * kitchen rows both open DeviceBindListActivity and differ only in the "print_type" extra. The
 * device-list row calls DeviceListActivity.startActivityForResult with false, and the title action
 * opens DeviceSettingGuide.
 */
package com.bellator.psc.activity.home.setting.print;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.ActionBarActivity;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class DeviceBindSettingActivity extends ActionBarActivity implements View.OnClickListener {
    @InjectView(id = R.id.rv_front_print)
    RelativeLayout rv_front_print;
    @InjectView(id = R.id.rv_back_print)
    RelativeLayout rv_back_print;
    @InjectView(id = R.id.rv_device_list)
    RelativeLayout rv_device_list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("硬件打印");
        // Taps on this right-hand text arrive at onClickRightText.
        setRightText("设置引导");
        rv_front_print.setOnClickListener(this);
        rv_back_print.setOnClickListener(this);
        rv_device_list.setOnClickListener(this);
    }

    @Override
    public void onClickRightText(TextView tv_right_title) {
        Intent intent = new Intent(DeviceBindSettingActivity.this, DeviceSettingGuide.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_front_print:
                // DeviceBindListActivity tests only for "FRONT_PRINT"; the "BACK_PRINT" value
                // below matters only because it is not that string.
                Intent intent = new Intent(mContext, DeviceBindListActivity.class)
                        .putExtra("print_type", "FRONT_PRINT");
                startActivity(intent);
                break;
            case R.id.rv_back_print:
                intent = new Intent(mContext, DeviceBindListActivity.class)
                        .putExtra("print_type", "BACK_PRINT");
                startActivity(intent);
                break;
            case R.id.rv_device_list:
                // The cast needs mContext to be an Activity, since the result comes back to an
                // activity.
                DeviceListActivity.startActivityForResult((Activity) mContext, false);
                break;
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_bind;
    }

}
