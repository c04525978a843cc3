/*
 * Opens the detail screen for a single certificate; toActivity starts it without expecting a
 * result. initDataView has no body, so the screen shows only what its layout holds.
 */
package com.bellator.psc.activity.home.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.ui.TemplateTitle;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * description: 我的证书 详情
 */
public class MineCertificateInfoActivity extends BaseActivity {

    /**
     * Injected by id, so the layout returned by getLayoutResId must contain this view.
     */
    @InjectView(id = R.id.shop_template)
    TemplateTitle shop_template;

    /**
     * 进入
     * @param activity
     */
    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, MineCertificateInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, once the layout and injected views exist.
        initDataView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_certificate_info;
    }

    private void initDataView() {
    }
}
