/*
 * Binds an employee account to a merchant, with a confirmation dialog added before the request is
 * sent. onCreate looks up the views and then fills the form from saved preferences and from the
 * launching intent. Confirming in BindMerchantDialog checks the three fields and passes them to
 * CommonTask.doTaskBind. dealBindMerchant handles the "bind_merchant" event: on success it stores
 * the user info, fires "merchant_create_to_fragment" on the event bus and goes to the home page,
 * and on failure it shows a toast.
 */
package com.bellator.psc.activity.home.bindmerchant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.data.login.UserInfo;
import com.bellator.psc.data.merchant.BindResponse;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.dialog.BindMerchantDialog;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantBindFixActivity extends BaseActivity implements View.OnClickListener {

    private EditText merchant_no;            //商户号
    private EditText staff_no;                //员工号
    private EditText staff_pwd;            //员工密码
    private Button affirm_bind;                //确认绑定
    /**
     * These three fields are only filled from saved preferences; checkBindInfo reads the
     * EditTexts, not these fields.
     */
    private String merchantId;//商户号
    private String userId;      //员工号
    private String password;    //员工密码


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_fix_merchant;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Order matters: initData writes into the EditTexts that initView has just looked up.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Saved values are used only when "isSavePsd" is true; with the default of false the form
        // starts empty.
        if (PreferenceUtils.getPrefBoolean(this, "isSavePsd", false)) {
            merchantId = PreferenceUtils.getPrefString(this, "emrchantId", "");
            userId = PreferenceUtils.getPrefString(this, "accountNo", "");
            password = PreferenceUtils.getPrefString(this, "password", "");
            merchant_no.setText(merchantId);
            staff_no.setText(userId);
            staff_pwd.setText(password);
        }
        Intent intent = getIntent();
        // A merchant number from the intent overrides the restored one because it is set
        // afterwards; when the extra is absent, the value is null and nothing changes.
        String last_merchantid = intent.getStringExtra("http://w.h25.cn/download/haowawang?addMerchant=");
        if (last_merchantid != null){
            merchant_no.setText(last_merchantid);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        merchant_no = (EditText) findViewById(R.id.merchant_no);
        staff_no = (EditText) findViewById(R.id.staff_no);
        staff_pwd = (EditText) findViewById(R.id.staff_pwd);
        affirm_bind = (Button) findViewById(R.id.affirm_bind);

        affirm_bind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.affirm_bind:
                // Validation and the bind request run only from the dialog's confirm callback, so
                // tapping the button alone sends nothing.
                BindMerchantDialog dialog = new BindMerchantDialog(this, new BindMerchantDialog.DialogCallBack() {
                    @Override
                    public void dialogOnSureClick() {
                        checkBindInfo();
                    }
                });
                dialog.show();

                break;
        }
    }

    /**
     * 验证输入信息
     */
    private void checkBindInfo() {
        // Trimmed input means a field holding only spaces is rejected; only the first empty field,
        // checked in order, is reported.
        String no =  merchant_no.getText().toString().trim();
        String staff = staff_no.getText().toString().trim();
        String pwd = staff_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(no)){
            ToastUtil.showToast(this, "商户号不能为空");
            return;
        }else if (TextUtils.isEmpty(staff)){
            ToastUtil.showToast(this, "员工号不能为空");
            return;
        }else if (TextUtils.isEmpty(pwd)){
            ToastUtil.showToast(this, "员工密码不能为空");
            return;
        }
        CommonTask.doTaskBind(no, staff, pwd, this);
    }

    /**
     * 解析绑定信息
     */
    @OnEvent(name = "bind_merchant", onBefore = false, ui = true)
    public void dealBindMerchant(String result){
        // A request counts as a success only when the string is non-empty, parses as JSON and has
        // "result" true; a missing "result" reads as false.
        if (!TextUtils.isEmpty(result)){
            try {
                JSONObject object = new JSONObject(result);
                boolean success = object.optBoolean("result");
                // A missing "msg" comes back as "", which selects the generic retry message below.
                String msg = object.optString("msg");
                if (success){
                    ToastUtil.showToast(OrderApplication.getContext(), "绑定成功");
                    BindResponse response = FastJsonUtil.model(result, BindResponse.class);
                    UserInfo userInfo = CommonUtils.getUserInfoFromData(response.getData().getBind_data());
                    ((OrderApplication) getApplication()).setUserInfo(userInfo);
                    // Fired with payload 0 after setUserInfo, so the new user info is already
                    // stored when subscribers receive the event.
                    bus.fireEvent("merchant_create_to_fragment", 0);
                    ActivityTack.getInstanse().toHomePageActivity();
                }else{
                    if (TextUtils.isEmpty(msg)){
                        ToastUtil.showToast(mContext, "绑定失败，请稍后重试");
                    }else{
                        ToastUtil.showToast(mContext,  msg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showToast(OrderApplication.getContext(), "绑定失败，请稍后重试");
            }
        }else{
            ToastUtil.showToast(OrderApplication.getContext(), "绑定失败，请稍后重试");
        }
    }
}
