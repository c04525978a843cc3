/*
 * Lets the user pick a role: it requests the role groups for the master_id extra, lists them, and
 * returns the tapped role's name and id to the caller. The handler on "merchant_role_group_event"
 * refills the adapter's list in place.
 */
package com.bellator.psc.activity.home.bindmerchant.structure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.adapter.MerchantRoleGroupAdapter;
import com.bellator.psc.activity.home.bindmerchant.model.response.RoleGroupRep;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * 员工的角色列表
 */

public class RoleListActivity extends BaseActivity {

    private CustomListView listview;

    private MerchantRoleGroupAdapter adapter;

    private ArrayList<RoleGroupRep.DataBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_structure_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The order matters: initView must find the list before iniData attaches the adapter, and
        // the adapter must exist before the request so the response handler has something to
        // notify.
        iniData();

        // This is null if the caller passed no extra_master_id.
        String master_id=getIntent().getStringExtra("extra_master_id");

        CommonTask.getMerchantRoleGroup(mContext,master_id);
    }

    private void iniData() {

        adapter=new MerchantRoleGroupAdapter(this,dataList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RoleGroupRep.DataBean dataBean=dataList.get(position);
                Intent intent=new Intent();
                intent.putExtra("extra_p_name",dataBean.getName());
                intent.putExtra("extra_p_id",dataBean.getId());
                // The caller gets the name and id only through this result; leaving with back
                // returns the default RESULT_CANCELED and no extras.
                setResult(RESULT_OK,intent);

                finish();
            }
        });

    }

    private void initView() {

        listview = (CustomListView) findViewById(R.id.listview);

        TemplateTitle templateTitle = (TemplateTitle) findViewById(R.id.action_title);
        templateTitle.setTitleText("选择角色");


    }

    @OnEvent(name = "merchant_role_group_event", onBefore = false, ui = true)
    public void getMerchantRoleGroup(String response) {
        if (!StringUtils.isEmpty(response)) {

            // Like the structure screen, this parses the response once for the success flag and
            // message, then again for the role list.
            MsgBaseResult msgBaseResult = FastJsonUtil.model(response, MsgBaseResult.class);
            if (msgBaseResult.isResult()) {
                RoleGroupRep roleGroupRep = FastJsonUtil.model(response, RoleGroupRep.class);
                List<RoleGroupRep.DataBean> dataBeans = roleGroupRep.getData();

                // The list is refilled in place because the adapter holds this same instance.
                dataList.clear();
                dataList.addAll(dataBeans);
                adapter.notifyDataSetChanged();

            } else {
                ToastUtil.showToast(mContext, msgBaseResult.getMsg());
            }
        }
    }
}
