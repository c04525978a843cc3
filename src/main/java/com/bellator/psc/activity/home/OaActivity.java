/*
 * Shows one OAFragment in the fl_oa_fragment container of activity_oa_host and opens
 * ApplyManageActivity when the bottom apply-manage text is clicked.
 */
package com.bellator.psc.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.fragment.OAFragment;
import com.bellator.psc.activity.home.apply.ApplyManageActivity;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 移动办公：承载报表网页 OAFragment（页面地址由 OAFragment 按登录 token 生成，与调用方传入的 url 相同），
 * 底部"应用管理"进入 ApplyManageActivity
 */
public class OaActivity extends BaseActivity
{
    /**
     * The click handler is named by the string onApplyManageClick, so that method must keep
     * exactly this name.
     */
    @InjectView(id = R.id.tv_oa_apply_manage, click = "onApplyManageClick")
    TextView tv_oa_apply_manage;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_oa_host;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 重建时由 FragmentManager 恢复，不再重复添加
        if (savedInstanceState == null)
        {
            // add rather than replace is used, which relies on the container being empty on a
            // first creation.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_oa_fragment, new OAFragment())
                    .commit();
        }
    }

    public void onApplyManageClick()
    {
        startActivity(new Intent(mContext, ApplyManageActivity.class));
    }
}
