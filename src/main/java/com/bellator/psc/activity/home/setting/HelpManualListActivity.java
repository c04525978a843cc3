/*
 * Lists two help manuals and opens the chosen one in WebViewActivity with the title 使用帮助. Each URL
 * comes from formatting userinfo's domain into the matching string resource. The click attributes
 * on the injected views name onClickLunch and onClickSnack, so those method names must match them.
 */
package com.bellator.psc.activity.home.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.util.LogUtil;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 使用帮助
 */
public class HelpManualListActivity extends BaseActivity
{
    private Context context;

    @InjectView(id = R.id.tv_help_lunch, click = "onClickLunch")
    TextView tv_help_lunch;

    @InjectView(id = R.id.tv_help_snack, click = "onClickSnack")
    TextView tv_help_snack;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_help_manual;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        context = this;

        // Logs the same URL that onClickLunch builds, so the result of putting the domain into
        // help_manual_launch can be checked.
        LogUtil.d("HelpManualListActivity", String.format(getString(R.string.help_manual_launch), userinfo.getDomain()));
    }

    public void onClickLunch(View v)
    {
        startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("extra_url", String.format(getString(R.string.help_manual_launch), userinfo.getDomain()))
                .putExtra("extra_title_name", "使用帮助"));
    }

    public void onClickSnack(View v)
    {
        startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("extra_url", String.format(getString(R.string.help_manual_snack), userinfo.getDomain()))
                .putExtra("extra_title_name", "使用帮助"));
    }
}
