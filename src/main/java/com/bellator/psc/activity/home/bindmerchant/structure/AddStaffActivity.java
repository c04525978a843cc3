/*
 * Screen for a merchant to add staff: it collects name, mobile, work number, password, department
 * and role into an AddStaffReq and submits it through CommonTask. refreshBtn is the central check;
 * it runs on watched text changes and on resume. It enables the save button and sets isDone only
 * when name, mobile, role and department all pass StringUtils.isEmpty after trimming, and it
 * copies the text fields into the request. Department and role come back from picker screens
 * through onActivityResult. addStaff handles the merchant_add_staff_event reply, which either
 * closes the screen or clears it for another entry.
 */
package com.bellator.psc.activity.home.bindmerchant.structure;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.request.AddStaffReq;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.imsdk.model.MobileFriendInfo;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.ValidatorUtil;
import com.bellator.psc.util.filter.MaxTextLengthFilter;
import com.bellator.psc.view.SwitchButton;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家添加员工
 */
public class AddStaffActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private TemplateTitle templateTitle;
    private RelativeLayout department_rl;
    private RelativeLayout role_rl;
    private EditText staff_name_et;
    private EditText staff_mobile_et;
    private EditText staff_id_et;
    private TextView privilge_id_et;
    private EditText staff_pwd_et;
    private Button bottom_btn;

    private TextView department_tv;
    private TextView role_tv;

    /**
     * 状态
     */
    private SwitchButton status_sb;

    /**
     * Request codes that tell onActivityResult which picker replied; the two must differ.
     */
    private final int CHOOSE_STRUCTURE_CODE = 100;
    private final int CHOOSE_ROLE_CODE = 200;

    /**
     * Merchant id from the launching intent; it goes to both pickers and onto the request, and it
     * forms the suffix of the privilege id.
     */
    private String master_id;

    private AddStaffReq addStaffReq;

    /**
     * Only refreshBtn sets it; startCreateStaff refuses to submit while it is false.
     */
    private boolean isDone; // 必填信息是否已填写

    /**
     * The bottom button sets it true and the title's more action sets it false; after a successful
     * add it decides between resetting the form and closing.
     */
    private boolean isContinue; // 连续添加

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_staff;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        master_id = intent.getStringExtra("extra_master_id");
        initStaffBean(intent);

        // The work-number field has its own watcher, so each edit rebuilds the privilege id; e.g.
        // work number 007 with master id M1 shows "007@M1", and refreshBtn then re-checks the
        // form.
        staff_id_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                privilge_id_et.setText(editable + "@" + master_id);
                refreshBtn();
            }
        });
    }

    /**
     * 实例化添加员工的bean
     *
     * @param intent
     */
    private void initStaffBean(Intent intent) {
        // A fresh request replaces the old one on each call, so after a reset only the intent's
        // department carries over and any earlier role id is dropped.
        addStaffReq = new AddStaffReq();

        String extra_org_id = intent.getStringExtra("extra_org_id");
        String extra_org_name = intent.getStringExtra("extra_org_name");

        // An optional contact from the caller pre-fills mobile and name; those setText calls fire
        // the shared watcher and so run refreshBtn.
        MobileFriendInfo serializableExtra = (MobileFriendInfo) intent.getSerializableExtra("extra_bean");
        if (serializableExtra != null) {
            staff_mobile_et.setText(serializableExtra.getPhone());
            staff_name_et.setText(serializableExtra.getMobile_name());
        }

        addStaffReq.setOrg_id(extra_org_id);
        department_tv.setText(extra_org_name);

        // 如果extra_org_id的值不等于空，禁用department_rl
        if (!TextUtils.isEmpty(extra_org_id)) {
            department_rl.setEnabled(false);
            department_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * 初始化组件
     */
    private void initView() {
        templateTitle = (TemplateTitle) findViewById(R.id.templateTitle);
        department_rl = (RelativeLayout) findViewById(R.id.department_rl);
        role_rl = (RelativeLayout) findViewById(R.id.role_rl);

        staff_name_et = (EditText) findViewById(R.id.staff_name_et);
        staff_mobile_et = (EditText) findViewById(R.id.staff_mobile_et);
        staff_id_et = (EditText) findViewById(R.id.staff_id_et);
        privilge_id_et = (TextView) findViewById(R.id.privilge_id_et);
        staff_pwd_et = (EditText) findViewById(R.id.staff_pwd_et);
        bottom_btn = (Button) findViewById(R.id.bottom_btn);

        department_tv = (TextView) findViewById(R.id.department_tv);
        role_tv = (TextView) findViewById(R.id.role_tv);

        status_sb = (SwitchButton) findViewById(R.id.status_sb);

        // 限制输入长度
        staff_name_et.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, 11, 0)});
        staff_pwd_et.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, 9, 3)});

        department_rl.setOnClickListener(this);
        role_rl.setOnClickListener(this);
        bottom_btn.setOnClickListener(this);

        // The work-number field is left out here because its own watcher in initData already calls
        // refreshBtn.
        staff_name_et.addTextChangedListener(this);
        staff_mobile_et.addTextChangedListener(this);
        staff_pwd_et.addTextChangedListener(this);

        // The title's more action also saves, but with isContinue false, so a success closes the
        // screen.
        templateTitle.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isContinue = false;
                startCreateStaff();
            }
        });

        if (BooleanConfig.isSupplier(mContext)) findViewById(R.id.staff_info).setVisibility(View.GONE);
    }

    /**
     * 新增员工的网络请求
     */
    private void startCreateStaff() {

        if (!isDone) {
            ToastUtil.showToast(mContext, "请输入员工信息后保存");
            return;
        }

        // 手机号码的判断
        if (!ValidatorUtil.isMobile(staff_mobile_et.getText().toString().trim())) {
            ToastUtil.showToast(mContext, "手机号格式不正确！");
            return;
        }

        String password = staff_pwd_et.getText().toString().trim();

        // Token and master id are set only at submit time; the other text fields were copied in by
        // refreshBtn.
        addStaffReq.setToken(BooleanConfig.getLoginToken(mContext));
        addStaffReq.setMaster_id(master_id);

        // 请求添加员工
        CommonTask.addMerchantStaff(mContext, FastJsonUtil.toJsonObject(addStaffReq));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 所属部门
            case R.id.department_rl:
                startActivityForResult(new Intent(mContext, DepartmentListActivity.class).
                        putExtra("extra_master_id", master_id), CHOOSE_STRUCTURE_CODE);
                break;
            // 分配角色
            case R.id.role_rl:
                startActivityForResult(new Intent(mContext, RoleListActivity.class).
                        putExtra("extra_master_id", master_id), CHOOSE_ROLE_CODE);
                break;
            // 保存
            case R.id.bottom_btn:
                isContinue = true;
                startCreateStaff();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shared watcher for name, mobile and password re-checks the form after each edit.
        refreshBtn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checking on resume picks up department and role text set in onActivityResult, since
        // those TextViews have no watchers.
        refreshBtn();
    }

    /**
     * 改变bottom_btn的状态
     */
    private void refreshBtn() {
        String name = staff_name_et.getText().toString().trim();
        String mobile = staff_mobile_et.getText().toString().trim();
        String workNum = staff_id_et.getText().toString().trim();
        String privilege = privilge_id_et.getText().toString().trim();
        String pwd = staff_pwd_et.getText().toString().trim();

        String role = role_tv.getText().toString().trim();
        String department = department_tv.getText().toString().trim();

        // Work number and password are optional: they don't gate the button but are copied even
        // when blank. The request is updated only on this success path, so a field emptied later
        // keeps its old value in the request, though isDone then blocks submission.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(mobile) || StringUtils.isEmpty(role) || StringUtils.isEmpty(department)) {
            isDone = false;
            bottom_btn.setEnabled(false);
            return;
        }

        isDone = true;
        bottom_btn.setEnabled(true);

        addStaffReq.setName(name);
        addStaffReq.setMobile(mobile);
        addStaffReq.setPassword(pwd);
        addStaffReq.setWorkNum(workNum);
    }

    /**
     * 提交后，清空数据
     */
    private void clearViewData() {
        // Rebuilding from the intent restores the preset department and a fresh request before the
        // fields are blanked.
        initStaffBean(getIntent());

        role_tv.setText(null);
        staff_name_et.setText(null);
        staff_mobile_et.setText(null);
        // Clearing the work number fires its watcher, which writes "@" plus the master id into the
        // privilege field, so that field must be cleared after it.
        staff_id_et.setText(null);
        staff_pwd_et.setText(null);

        privilge_id_et.setText(null);
        status_sb.setChecked(true);

        refreshBtn();
    }

    // 页面回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker keeps the earlier choice, because both cases act only on RESULT_OK.
        switch (requestCode) {
            case CHOOSE_STRUCTURE_CODE:
                if (resultCode == RESULT_OK) {
                    String org_id = data.getStringExtra("extra_p_id");
                    String org_name = data.getStringExtra("extra_p_name");

                    department_tv.setText(org_name);
                    addStaffReq.setOrg_id(org_id);
                }
                break;
            case CHOOSE_ROLE_CODE:
                if (resultCode == RESULT_OK) {
                    String group_id = data.getStringExtra("extra_p_id");
                    String group_name = data.getStringExtra("extra_p_name");

                    role_tv.setText(group_name);
                    addStaffReq.setGroup_id(group_id);
                }
                break;
            default:
                break;
        }
    }

    /**
     *
     * eventbus的回调
     *
     * @param result
     */
    @OnEvent(name = "merchant_add_staff_event", onBefore = false, ui = true)
    public void addStaff(String result) {

        // An empty reply is ignored; a malformed one only prints its stack trace and leaves the
        // form unchanged.
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean success = jsonObject.optBoolean("result");
                String msg = jsonObject.optString("msg");

                if (success) {
                    // RESULT_OK is set on each success, so the caller learns of the additions even
                    // when several were made before the screen closes.
                    setResult(RESULT_OK);
                    if (isContinue) { // 连续添加
                        clearViewData();
                        ToastUtil.showToast(mContext, "添加成功");
                    } else {
                        finish();
                    }

                } else {
                    // On failure the server's msg is shown and the form keeps its data for another
                    // try.
                    ToastUtil.showToast(mContext, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
