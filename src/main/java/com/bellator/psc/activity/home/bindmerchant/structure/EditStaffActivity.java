/*
 * Loads one staff member's details by user id, shows them in form fields, and lets the user save
 * edits, delete the staff member, phone them or open a chat. initData asks CommonTask for the
 * details, passing the event name that getStaffInfo listens on; that handler fills the views
 * through setStaffDataView and then applies role-based locking in checkEditAble. editStaffReq is
 * the shared request object: setStaffDataView seeds its ids, refreshBtn copies the typed text into
 * it, onActivityResult overwrites the department and role ids, and the title's action sends it.
 * Save and delete replies arrive as events, and on success the screen finishes with RESULT_OK.
 */
package com.bellator.psc.activity.home.bindmerchant.structure;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffBean;
import com.bellator.psc.activity.home.bindmerchant.model.request.EditStaffReq;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.imsdk.model.FriendshipInfo;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.DialogUtil;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.ValidatorUtil;
import com.bellator.psc.util.filter.MaxTextLengthFilter;
import com.bellator.psc.view.SwitchButton;

import java.util.Collections;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 员工详情修改界面
 */

public class EditStaffActivity extends BaseActivity implements View
        .OnClickListener,TextWatcher,TIMValueCallBack<List<TIMUserProfile>>{

    private TemplateTitle templateTitle;
    private RelativeLayout department_rl,role_rl;
    private EditText staff_name_et,staff_mobile_et,staff_pwd_et;
    private TextView staff_id_et,privilge_id_et;
    private TextView department_tv,role_tv;
    private SwitchButton status_sb;
    private Button bottom_btn;//底部的功能键
    private TextView bottom_send,bottom_call; //底部的发送消息 电话

    /**
     * Only refreshBtn sets this flag, and the title's save action refuses to send while it is
     * false.
     */
    private boolean isDone; //判断用户输入的信息是否符合要求
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult to tell which
     * picker returned.
     */
    private final int CHOOSE_STRUCTURE_CODE = 100;//选择部门
    private final int CHOOSE_ROLE_CODE = 200;//选择角色

    private EditStaffReq editStaffReq = new EditStaffReq(); //修改员工的请求对象
    /**
     * Stays null until a successful info reply is parsed, so the delete button checks it first.
     */
    private StaffBean staffBean;
    /**
     * Taken from the launching intent, copied into the request and forwarded to both picker
     * screens.
     */
    private String master_id;
    /**
     * Set either from the friend cache or from the async profile lookup; while null, the send
     * button only shows a toast.
     */
    private TIMUserProfile timUserProfile;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_staff;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, because the info reply handler writes straight into
        // them.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picker results only change department_tv and role_tv, which have no text watcher, so
        // this re-check after returning is what updates the button and isDone for them.
        refreshBtn();
    }

    private void initData() {
        String user_id = getIntent().getStringExtra("extra_user_id");
        master_id = getIntent().getStringExtra("extra_master_id");

        editStaffReq.setMaster_id(master_id);

        // The reply is delivered to getStaffInfo under this event name.
        CommonTask.getMerchantStaffInfo(mContext,user_id,"merchant_staff_info_edit_event");
    }

    private void initView() {
        templateTitle = (TemplateTitle) findViewById(R.id.templateTitle);
        department_rl = (RelativeLayout) findViewById(R.id.department_rl);
        role_rl = (RelativeLayout) findViewById(R.id.role_rl);
        staff_name_et = (EditText) findViewById(R.id.staff_name_et);
        staff_mobile_et = (EditText) findViewById(R.id.staff_mobile_et);
        staff_id_et = (TextView) findViewById(R.id.staff_id_et);
        privilge_id_et = (TextView) findViewById(R.id.privilge_id_et);
        staff_pwd_et = (EditText) findViewById(R.id.staff_pwd_et);
        bottom_btn = (Button) findViewById(R.id.bottom_btn);
        department_tv = (TextView) findViewById(R.id.department_tv);
        role_tv = (TextView) findViewById(R.id.role_tv);
        status_sb = (SwitchButton) findViewById(R.id.status_sb);
        bottom_send = (TextView) findViewById(R.id.bottom_send);
        bottom_call = (TextView) findViewById(R.id.bottom_call);

        bottom_call.setOnClickListener(this);
        bottom_send.setOnClickListener(this);

        staff_name_et.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, 11, 0)});
        staff_pwd_et.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, 9, 3)});

        department_rl.setOnClickListener(this);
        role_rl.setOnClickListener(this);
        bottom_btn.setOnClickListener(this);
        // Only these three fields call refreshBtn on edits; the department and role texts are
        // re-checked in onResume instead.
        staff_name_et.addTextChangedListener(this);
        staff_mobile_et.addTextChangedListener(this);
        staff_pwd_et.addTextChangedListener(this);

        // Supplier accounts hide the staff_info block and show the bottom button, but
        // checkEditAble later sets that button's visibility again in every branch once data
        // arrives.
        if (BooleanConfig.isSupplier(mContext)) {
            findViewById(R.id.staff_info).setVisibility(View.GONE);
            bottom_btn.setVisibility(View.VISIBLE);
        }

        // The title's extra image acts as the save button.
        templateTitle.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDone) {
                    ToastUtil.showToast(mContext,"请输入员工信息后保存");
                    return;
                }
                // The mobile format is checked only here, not in refreshBtn, so a badly formatted
                // number still enables the bottom button.
                if (!ValidatorUtil.isMobile(staff_mobile_et.getText().toString().trim())) {
                    ToastUtil.showToast(mContext,"手机号格式不正确！");
                    return;
                }

                staff_pwd_et.getText().toString().trim();

                // The login token is read fresh at send time rather than stored with the other
                // fields.
                editStaffReq.setToken(BooleanConfig.getLoginToken(mContext));

                CommonTask.editMerchantStaff(mContext, FastJsonUtil.toJsonObject
                        (editStaffReq));
            }
        });

    }

    /**
     * The bottom button deletes, the two bottom texts call or chat, and the two rows open the
     * department and role pickers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_btn:
                if (staffBean == null) {
                    ToastUtil.showToast(this,"员工信息未获取！");
                    return;
                }
                // If the logged-in user's group alias equals the staff member's, deletion is
                // refused, e.g. a "merchant" cannot delete another "merchant".
                String type = OrderApplication.getContext().getUserInfo().getGroup_alias();
                if (type.equals(staffBean.getGroup_alias())) {
                    ToastUtil.showToast(this,"同级角色不能删除！");
                    return;
                }
                DialogUtil.showDelecteStaffDialog(mContext, new DialogUtil.DialogCallBack() {
                    @Override
                    public void dialogOnSureClick() {
                        // Both ids come from the request object: the staff id seeded in
                        // setStaffDataView and the master id from initData.
                        CommonTask.deleteMerchantStaff(mContext, editStaffReq
                                .getStaff_id(), editStaffReq.getMaster_id());
                    }
                });

                break;
            case R.id.bottom_call:
                // The raw field text is passed untrimmed.
                callMobile(staff_mobile_et.getText().toString());
                break;
            case R.id.bottom_send:
                // The profile can still be null if the lookup has not returned yet or failed.
                if (timUserProfile != null) {
                    OtherMessageEvent.getInstance().startChat(timUserProfile, OtherMessageEvent.NotifyType.C2Chat);
                } else {
                    ToastUtil.showToast(EditStaffActivity.this,"该联系人还不是拼食材的用户");
                }
                break;
            case R.id.department_rl: //部门选择
                // The picker receives master_id; its chosen id and name come back in
                // onActivityResult.
                Intent intent = new Intent(mContext,DepartmentListActivity.class);
                intent.putExtra("extra_master_id",master_id);
                startActivityForResult(intent,CHOOSE_STRUCTURE_CODE);
                break;

            case R.id.role_rl: //角色选择
                Intent intent2 = new Intent(mContext, RoleListActivity.class);
                intent2.putExtra("extra_master_id",master_id);
                startActivityForResult(intent2,CHOOSE_ROLE_CODE);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit to the name, mobile or password field.
        refreshBtn();
    }

    /**
     * 判断用户输入的信息是否满足要求 可创建用户
     */
    private void refreshBtn() {
        // Name, mobile, role and department are required; staff number and password may be empty.
        // For example, with name "Li", a mobile filled in and role_tv empty, the button is
        // disabled, isDone becomes false and the request keeps whatever values it held before.
        String staffName = staff_name_et.getText().toString().trim(); //员工名
        String deskMobile = staff_mobile_et.getText().toString().trim();
        //登陆手机号
        String workNum = staff_id_et.getText().toString().trim();
        //员工号
        privilge_id_et.getText().toString().trim();
        //权限
        String password = staff_pwd_et.getText().toString().trim();
        String role = role_tv.getText().toString().trim();
        String structure = department_tv.getText().toString().trim();
        if (StringUtils.isEmpty(staffName) || StringUtils.isEmpty
                (deskMobile) || StringUtils.isEmpty(role)
                || StringUtils.isEmpty(structure)) {
            bottom_btn.setEnabled(false);
            isDone = false;
            return;
        }
        // The field values reach the request only on a passing check, so a failed check never
        // clears earlier values.
        bottom_btn.setEnabled(true);
        editStaffReq.setName(staffName);
        editStaffReq.setMobile(deskMobile);

        editStaffReq.setPassword(password);
        editStaffReq.setWork_num(workNum);
        isDone = true;
    }

    /**
     * 显示员工信息
     */
    private void setStaffDataView(StaffBean staffBean) {
        // Department and role are set first because each setText on a watched field below fires
        // refreshBtn, and those calls read these two texts.
        department_tv.setText(staffBean.getOrg_name());
        role_tv.setText(staffBean.getGroup_name());
        // A staff member with an empty name is shown as "管理员", and that text then counts as a
        // filled name.
        staff_name_et.setText(StringUtils.isEmpty(staffBean.getName()) ? "管理员" : staffBean.getName());
        staff_mobile_et.setText(staffBean.getTel());
        staff_id_et.setText(staffBean.getWorker_num());
        staff_pwd_et.setText(staffBean.getPwd());
        privilge_id_et.setText(staffBean.getEmail());

        // Seeding the ids here means save and delete carry the current ids even if neither picker
        // is used.
        editStaffReq.setStaff_id(staffBean.getId());
        editStaffReq.setGroup_id(staffBean.getGroup_id());
        editStaffReq.setOrg_id(staffBean.getOrg_id());

        // Runs once more after all fields are filled, since the watcher calls above saw a partly
        // filled form.
        refreshBtn();

        // When the staff member is the logged-in user, the call button gets a different icon and
        // is disabled.
        if (BooleanConfig.isSelfLogin(this, staffBean.getId())) {
            Drawable drawable = getDrawable(R.drawable.call_phone_c);
            bottom_call.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            bottom_call.setEnabled(false);
        }

        // The phone number is used as the identifier for the chat profile lookup.
        getProfileData(staffBean.getTel());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves both the shown text and the request id unchanged; both pickers
        // return "extra_p_id" and "extra_p_name".
        switch (requestCode) {
            case CHOOSE_STRUCTURE_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String id = data.getStringExtra("extra_p_id");
                    String name = data.getStringExtra("extra_p_name");
                    // Only the view and the request are updated here; the button state is
                    // re-checked in onResume, which runs after this.
                    department_tv.setText(name);

                    editStaffReq.setOrg_id(id);
                }
                break;

            case CHOOSE_ROLE_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String id = data.getStringExtra("extra_p_id");
                    String name = data.getStringExtra("extra_p_name");
                    role_tv.setText(name);

                    editStaffReq.setGroup_id(id);
                }
                break;
        }
    }

    @OnEvent(name = "merchant_staff_info_edit_event", onBefore = false, ui = true)
    public void getStaffInfo(String str) {
        // The reply is JSON with "result", "msg" and "data"; an empty string is ignored and a
        // parse failure is only printed.
        if (!StringUtils.isEmpty(str)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(str);
                boolean result = jsonObject.optBoolean("result");
                String msg = jsonObject.optString("msg");
                if (result) {
                    String data = jsonObject.optString("data");
                    staffBean = FastJsonUtil.model(data, StaffBean.class);

                    // Fields are filled before the locking is applied, so checkEditAble works on
                    // views that already hold the data.
                    setStaffDataView(staffBean);

                    checkEditAble(staffBean);

                } else {
                    ToastUtil.showToast(mContext,msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 根据角色确定界面是否可编辑
     */
    private void checkEditAble(StaffBean staffBean){
        // Each branch first locks everything and then unlocks per case, based on the staff
        // member's group alias and the logged-in user's alias. The mobile field is always locked,
        // and no branch makes the password field or status switch focusable again.
        if (staffBean == null) {
            return;
        }

        staff_mobile_et.setEnabled(false); //手机号是确定的

        String aliasName = OrderApplication.getContext().getUserInfo().getGroup_alias();
        boolean isChain = BooleanConfig.isChainMaster(mContext);

        // For a chain master: an "admin_merchant" staff member can have department and name edited
        // only by a super admin, and the role never; any other staff member is fully editable and
        // deletable only when the user is "admin_merchant", otherwise the rows stay locked and
        // lose their drawables.
        if (isChain) {

            // Hiding the button here overrides the supplier setup in initView; only an unlocking
            // case shows it again.
            bottom_btn.setVisibility(View.GONE);

            department_rl.setClickable(false);
            role_rl.setClickable(false);
            staff_name_et.setEnabled(false);
            staff_pwd_et.setFocusable(false);
            status_sb.setFocusable(false);

            switch (staffBean.getGroup_alias()) {
                case "admin_merchant":
                    if (BooleanConfig.isSuperAdmin(mContext)) {
                        department_rl.setClickable(true);
                        staff_name_et.setEnabled(true);
                    }
                    role_rl.setClickable(false);
                    // Clears the role text's compound drawables, so the locked row is shown
                    // without them.
                    role_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    bottom_btn.setVisibility(View.GONE);

                    break;

                default:
                    switch (aliasName) {
                        case "admin_merchant":
                            department_rl.setClickable(true);
                            staff_name_et.setEnabled(true);
                            role_rl.setClickable(true);
                            bottom_btn.setVisibility(View.VISIBLE);
                            break;

                        default:
                            department_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            role_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            break;
                    }

                    break;
            }



        } else {
            // Example: staff "sub_merchant" with user "merchant" unlocks department, name and role
            // and shows delete, while staff "merchant" with user "sub_merchant" matches no inner
            // case and stays fully locked with its drawables kept.
            bottom_btn.setVisibility(View.GONE);

            department_rl.setClickable(false);
            role_rl.setClickable(false);
            staff_name_et.setEnabled(false);
            staff_pwd_et.setFocusable(false);
            status_sb.setFocusable(false);

            switch (staffBean.getGroup_alias()) {
                case "admin_merchant":
                    if (BooleanConfig.isSuperAdmin(mContext)) {
                        department_rl.setClickable(true);
                        staff_name_et.setEnabled(true);
                    }
                    // Unlike the chain branch, this case also clears the department drawables even
                    // when a super admin may edit the department.
                    department_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    role_rl.setClickable(false);
                    role_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    bottom_btn.setVisibility(View.GONE);

                    break;

                case "sub_merchant":
                    switch (aliasName) {
                        case "admin_merchant":
                            department_rl.setClickable(true);
                            staff_name_et.setEnabled(true);
                            role_rl.setClickable(true);
                            bottom_btn.setVisibility(View.VISIBLE);
                            break;

                        case "merchant":
                            department_rl.setClickable(true);
                            staff_name_et.setEnabled(true);
                            role_rl.setClickable(true);
                            bottom_btn.setVisibility(View.VISIBLE);
                            break;

                        case "sub_merchant":
                            // A sub_merchant editing themselves may change only the name;
                            // department and role stay locked.
                            if (BooleanConfig.isSelfLogin(mContext, staffBean.getId())) { //编辑自己
                                staff_name_et.setEnabled(true);
                            }
                            department_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            role_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                            break;
                    }

                    break;

                case "merchant":
                    switch (aliasName) {
                        case "admin_merchant":
                            department_rl.setClickable(true);
                            staff_name_et.setEnabled(true);
                            role_rl.setClickable(true);
                            bottom_btn.setVisibility(View.VISIBLE);
                            break;

                        case "merchant":
                            if (BooleanConfig.isSelfLogin(mContext, staffBean.getId())) { //编辑自己
                                staff_name_et.setEnabled(true);
                            }
                            department_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            role_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                            break;
                    }

                    break;

                // A "manager" staff member stays fully locked whatever the user's alias.
                case "manager":
                    bottom_btn.setVisibility(View.GONE);

                    break;

                default:
                    // Any staff alias not listed above is fully editable and deletable.
                    department_rl.setClickable(true);
                    staff_name_et.setEnabled(true);
                    role_rl.setClickable(true);
                    bottom_btn.setVisibility(View.VISIBLE);

                    break;
            }


        }
    }




    @OnEvent(name = "merchant_delete_staff_event", onBefore = false, ui = true)
    public void deleteStaff(String str) {
        // Same reply shape as the info event; on success the screen closes with RESULT_OK, and an
        // empty failure message falls back to "删除失败".
        if (!StringUtils.isEmpty(str)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(str);
                boolean result = jsonObject.optBoolean("result");
                String msg = jsonObject.optString("msg");
                if (result) {
                    ToastUtil.showToast(mContext,"删除成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToast(mContext, TextUtils.isEmpty(msg) ? "删除失败" : msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnEvent(name = "merchant_edit_staff_event", onBefore = false, ui = true)
    public void editStaffRep(String str) {
        // Same reply shape; on success the result is set before the toast and finish, while a
        // failure shows msg as it is, even when empty.
        if (!StringUtils.isEmpty(str)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(str);
                boolean result = jsonObject.optBoolean("result");
                String msg = jsonObject.optString("msg");
                if (result) {
                    setResult(Activity.RESULT_OK);
                    ToastUtil.showToast(mContext, "修改成功");
                    finish();
                } else {
                    ToastUtil.showToast(mContext, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 用户打电话
     */
    private void callMobile(String mobile) {

        // Without the permission, the call is not placed; a permission request with code 2 is made
        // and the user must tap again after granting it.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
            try {
                CommonUtils.callPhone((Activity) mContext, mobile);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from placing the call is shown as a no-call-support toast.
                ToastUtil.showToast(mContext, R.string.no_call_support);
            }
        } else {
            EasyPermissions.requestPermissions((BaseActivity) mContext,
                    mContext.getResources().getString(R.string.str_request_phone_message), 2,
                    Manifest.permission.CALL_PHONE);
        }

    }


    /**
     * 获取联系人的资料
     */
    private void getProfileData(String id) {
        // Friends are looked up in the local cache at once; anyone else is fetched asynchronously
        // with this activity as the callback.
        if (FriendshipInfo.getInstance().isFriend(id)) {
            timUserProfile = FriendshipInfo.getInstance().getProfile(id).getProfile();
        } else {
            TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(id), this);
        }
    }

    @Override
    public void onSuccess(List<TIMUserProfile> list) {
        // Exactly one id was requested, so the first entry is taken as that user's profile.
        timUserProfile = list.get(0);
    }

    /**
     * On failure the profile stays null, so the send button keeps showing the not-a-user toast.
     */
    @Override
    public void onError(int code, String desc) {

    }
}
