/*
 * Shows the device id, the app label with its version name and a new-version hint, and sends taps
 * to the contact screen or a partner web page. onCreate creates a CheckUpdateEvent that onDestroy
 * releases through onDestory, so the two calls pair over the activity's life. The partner link is
 * built from the IM profile's nickname and face URL, each Base64-encoded, plus the stored login
 * token. It is handed to ApplyWebViewActivity as the extra_url extra.
 */
package com.bellator.psc.activity.home.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.globle.GlobalData;
import com.bellator.psc.event.update.CheckUpdateEvent;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.main.common.PscAppConfig;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity
{
    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_about;
    }

    @InjectView(id = R.id.tv_about_deviceid)
    TextView tv_device;

    @InjectView(id = R.id.tv_about_version)
    TextView tv_version;

    @InjectView(id = R.id.tv_update_text)
    TextView tv_update_text;

    @InjectView(id = R.id.linear_checkupdate)
    LinearLayout linear_checkupdate;

    @InjectView(id = R.id.fl_contact_us)
    FrameLayout fl_contact_us;

    @InjectView(id = R.id.fl_partner)
    FrameLayout fl_partner;

    /**
     * 自动更新事件处理
     */
    private CheckUpdateEvent event;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Held in a field so that onDestroy releases this same instance.
        event = new CheckUpdateEvent(this);

        tv_device.setText(GlobalData.getDeviceSId(this));
        tv_version.setText(this.getResources().getString(R.string.app_label) + " " + getVersion());

        // The hint shows only when HAS_NEW_VERSION is set and IS_WPOS is false for this context.
        // Otherwise it is set to GONE explicitly, so the layout's default visibility never
        // decides.
        if (BooleanConfig.HAS_NEW_VERSION && !BooleanConfig.IS_WPOS(this))
        {
            tv_update_text.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_update_text.setVisibility(View.GONE);
        }

        //检测更新入口，当前点击无操作
        linear_checkupdate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        fl_contact_us.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //联系技术支持
                startActivity(new Intent(mContext, ContactUsActivity.class));
            }
        });

        fl_partner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //合伙人
                if (IMUserInfo.getInstance().getTimUserProfile() == null)
                {
                    return;
                }
                // URL_SAFE writes - and _ in place of + and / so the value can sit in a query
                // string. NO_WRAP already omits line breaks, so the replaceAll calls only strip a
                // stray CR or LF. getBytes uses the platform default charset.
                String nickName = Base64.encodeToString(IMUserInfo.getInstance().getTimUserProfile().getNickName().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP).replaceAll("\n","").replaceAll("\r","");
                String headImg = Base64.encodeToString(IMUserInfo.getInstance().getTimUserProfile().getFaceUrl().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP).replaceAll("\n","").replaceAll("\r","");
                // Example: token abc and nickname Ann (Base64 QW5u) give URL_SSL +
                // HWBAppPartner/index?token=abc&name=QW5u&head_img_url= followed by the encoded
                // face URL.
                String url = UrlConfig.URL_SSL + "HWBAppPartner/index?token=" +
                        BooleanConfig.getLoginToken(mContext) + "&name=" + nickName + "&head_img_url=" + headImg;
                startActivity(new Intent(mContext, ApplyWebViewActivity.class)
                        .putExtra("extra_url", url)
                        .putExtra("extra_title_name", "我是合伙人"));
            }
        });

        //商家端隐藏合伙人
        if (PscAppConfig.CLIENT_MODE == PscAppConfig.PscClientMode.MODE_CLIENT_BOSS)
        {
            // In boss client mode the partner entry is hidden; its listener stays attached but the
            // view cannot be tapped.
            fl_partner.setVisibility(View.GONE);
        }
    }

    /**
     * 获取版本名
     */
    public String getVersion()
    {
        try
        {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            // versionName is read from the installed package. Any failure falls back to the fixed
            // string 1.0, so the version label always gets a value.
            return packageInfo.versionName;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "1.0";
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        event.onDestory();
    }
}
