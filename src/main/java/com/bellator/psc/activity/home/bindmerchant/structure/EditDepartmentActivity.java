/*
 * Screen for adding a top-level department, adding a child department or renaming one, with the
 * mode picked by the "extra_status" intent extra. initData reads the extras into the shared fields
 * and sets which layout sections and title show. The title bar's more-image action checks the name
 * and calls CommonTask.editMerchantDepartment, and the delete row calls deleteMerchantDepartment.
 * Replies arrive through the @OnEvent handlers, which parse the JSON and close the screen with
 * RESULT_OK plus the returned department, or with RESULT_DEL after a delete.
 */
package com.bellator.psc.activity.home.bindmerchant.structure;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.response.StructureRep;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class EditDepartmentActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout bottom_ll,ll_add,ll_edit;
    private RelativeLayout department_delete_rl;
    private TemplateTitle templateTitle;
    private EditText department_name_et;
    private TextView tv_parent_department;

    /**
     * Result code for a delete; -2 differs from Android's RESULT_OK (-1) and RESULT_CANCELED (0),
     * so the caller can tell the outcomes apart.
     */
    private final int RESULT_DEL = -2;

    /**
     * "extra_edit" or "extra_add_child"; any other value, null included, means a new top-level
     * department.
     */
    private String status;
    /**
     * orgId and orgName are set only in the edit and add-child modes, and master_id only in the
     * new top-level mode; the rest stay null.
     */
    private String orgId,orgName,master_id;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_department;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first, because initData writes into the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        ll_edit = (LinearLayout) findViewById(R.id.ll_edit);
        department_name_et = (EditText) findViewById(R.id.department_name_et);
        department_delete_rl = (RelativeLayout) findViewById(R.id.department_delete_rl);
        bottom_ll = (LinearLayout) findViewById(R.id.bottom_ll);
        templateTitle = (TemplateTitle) findViewById(R.id.templateTitle);
        tv_parent_department=(TextView)findViewById(R.id.tv_parent_department);

        department_delete_rl.setOnClickListener(this);

        templateTitle.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = department_name_et.getText().toString().trim();
                if(StringUtils.isEmpty(name)){
                    ToastUtil.showToast(mContext,"请填写部门名称");
                    return;
                }
                // In add-child mode orgId goes in the second argument with the first empty; in the
                // other modes it goes first, so in new top-level mode a null orgId is passed.
                if("extra_add_child".equals(status)){
                    CommonTask.editMerchantDepartment(mContext,"",orgId,name,master_id);
                }else{
                    CommonTask.editMerchantDepartment(mContext,orgId,"",name,master_id);
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        status = intent.getStringExtra("extra_status");
        // Edit mode fills the field with the current name.
        if("extra_edit".equals(status)){//编辑部门
            orgId = intent.getStringExtra("extra_org_id");
            orgName = intent.getStringExtra("extra_org_name");
            department_name_et.setText(orgName);

            bottom_ll.setVisibility(View.VISIBLE);
            templateTitle.setTitleText("编辑部门");
            ll_edit.setVisibility(View.VISIBLE);
            ll_add.setVisibility(View.GONE);
        }else if("extra_add_child".equals(status)){//添加子部门

            orgId = intent.getStringExtra("extra_org_id");
            orgName = intent.getStringExtra("extra_org_name");

            department_name_et.setText("");
            tv_parent_department.setText(orgName);

            bottom_ll.setVisibility(View.VISIBLE);
            templateTitle.setTitleText("添加子部门");
            ll_edit.setVisibility(View.GONE);
            ll_add.setVisibility(View.VISIBLE);

        }else{//新增部门
            master_id = intent.getStringExtra("extra_master_id");
            bottom_ll.setVisibility(View.GONE);
            templateTitle.setTitleText("添加部门");
            ll_edit.setVisibility(View.VISIBLE);
            ll_add.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.department_delete_rl://删除部门
                // Uses the orgId from the edit or add-child extras; the reply is handled in
                // delDepartmentRep.
                CommonTask.deleteMerchantDepartment(mContext,orgId);
                break;
        }
    }

    /**
     * Handles the "merchant_edit_department_event" event; an empty reply is ignored.
     */
    @OnEvent( name = "merchant_edit_department_event",onBefore = false,ui = true)
    public void editDepartmentRep( String rep){

        if(StringUtils.isEmpty(rep)){
            return;
        }
        try {
            JSONObject json = new JSONObject(rep);
            // optBoolean gives false when "result" is absent, so such a reply counts as failure
            // and shows msg, which is "" if missing.
            boolean result = json.optBoolean("result");
            String msg = json.optString("msg");
            if(result){
                ToastUtil.showToast(mContext,"操作成功");
                Intent intent = new Intent();
                // The "data" object is parsed into an OrgListBean, and the trimmed name is sent
                // with it so the caller can update its list.
                intent.putExtra("extra_bean", (Parcelable) FastJsonUtil.model(json.optString("data"), StructureRep.DataBean.OrgListBean.class));
                intent.putExtra("extra_name",department_name_et.getText().toString().trim());
                setResult(RESULT_OK,intent);
                finish();
            }else{
                ToastUtil.showToast(mContext,msg);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; no toast shows and the screen stays open.
            e.printStackTrace();
        }
    }

    /**
     * Handles the "merchant_del_department_event" event in the same way as the edit reply.
     */
    @OnEvent( name = "merchant_del_department_event",onBefore = false,ui = true)
    public void delDepartmentRep( String rep){

        if(StringUtils.isEmpty(rep)){
            return;
        }
        try {
            JSONObject json = new JSONObject(rep);
            boolean result = json.optBoolean("result");
            String msg = json.optString("msg");
            if(result){
                ToastUtil.showToast(mContext,"操作成功");
                // Only the result code is returned, with no data intent.
                setResult(RESULT_DEL);
                finish();
            }else{
                ToastUtil.showToast(mContext,msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
