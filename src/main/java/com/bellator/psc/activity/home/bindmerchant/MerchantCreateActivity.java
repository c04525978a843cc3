/*
 * Handles two ways to get a merchant: create a new one or bind to one that already exists. The
 * screen has two tabs that switch between a create panel and a bind panel. On the create path, the
 * user picks a chain or normal mode, stored in merchant_type. A registration check is then sent,
 * and checkMobileRigsterRep opens MerchantCreateMainActivity with that mode. On the bind path,
 * choosing the tab prefills the form through setBindData. Confirming the dialog runs
 * checkBindInfo, which sends the bind request, and dealBindMerchant stores the returned user info
 * and goes back to the home page. Only the two @OnEvent handlers react to server replies, and they
 * read state that the click handler set earlier.
 */
package com.bellator.psc.activity.home.bindmerchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.data.login.UserInfo;
import com.bellator.psc.data.merchant.BindResponse;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.dialog.BindMerchantDialog;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.json.JSONException;
import org.json.JSONObject;

/****
 * 创建或绑定商户
 */
public class MerchantCreateActivity extends BaseActivity implements View.OnClickListener {

    private TemplateTitle templateTitle;
    private TextView chain_merchant_tv;
    private TextView normal_merchant_tv;
    private TextView merchant_des_tv;
    private Button create_next_btn;
    private TextView merchant_bind_tv;
    private ImageView iv_left_triangle;
    private ImageView iv_right_triangle;
    /**
     * Starts as "chain" to match the chain option that initView marks as selected.
     */
    private String merchant_type = "chain";

    private TextView mTvCreateMerchant; //创建商户
    private TextView mTvUseMerchant;  //使用商户
    private LinearLayout mLlCreateLayout; //创建商户布局
    private RelativeLayout mrlBindLayout; //绑定商户布局
    private EditText merchant_no;
    private EditText staff_no;
    private EditText staff_pwd;
    private Button affirm_bind;
    /**
     * These three are filled only by setBindData, and only when the saved-password flag is set.
     */
    private String merchantId; //商户号
    private String userId;    //员工号
    private String password;  //员工密码


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_merchant_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();


    }

    private void initView() {
        templateTitle = (TemplateTitle) findViewById(R.id.create_merchat_actionBar);
        chain_merchant_tv = (TextView) findViewById(R.id.chain_merchant_tv);
        normal_merchant_tv = (TextView) findViewById(R.id.normal_merchant_tv);
        merchant_des_tv = (TextView) findViewById(R.id.merchant_des_tv);
        create_next_btn = (Button) findViewById(R.id.create_next_btn);
        merchant_bind_tv = (TextView) findViewById(R.id.merchant_bind_tv);
        iv_left_triangle = (ImageView) findViewById(R.id.iv_left_triangle);
        iv_right_triangle = (ImageView) findViewById(R.id.iv_right_triangle);
        normal_merchant_tv.setOnClickListener(this);
        chain_merchant_tv.setOnClickListener(this);
        create_next_btn.setOnClickListener(this);
        merchant_bind_tv.setOnClickListener(this);
        // On the first screen the chain mode is selected and its description is shown, which
        // agrees with the default merchant_type.
        chain_merchant_tv.setSelected(true);
        normal_merchant_tv.setSelected(false);
        merchant_des_tv.setText(getString(R.string.merchant_chain_des));

        //第二种创建风格
        mTvCreateMerchant = (TextView) findViewById(R.id.tv_create_merchant);
        mTvUseMerchant = (TextView) findViewById(R.id.tv_use_merchant);
        // The create tab starts out active. Its layout visibility is changed only by the tab
        // clicks below.
        mTvCreateMerchant.setSelected(true);
        mTvUseMerchant.setSelected(false);
        mLlCreateLayout = (LinearLayout) findViewById(R.id.ll_create_layout);
        mrlBindLayout = (RelativeLayout) findViewById(R.id.rl_bind_layout);
        mTvCreateMerchant.setOnClickListener(this);
        mTvUseMerchant.setOnClickListener(this);
        merchant_no = (EditText) findViewById(R.id.merchant_no);
        staff_no = (EditText) findViewById(R.id.staff_no);
        staff_pwd = (EditText) findViewById(R.id.staff_pwd);
        affirm_bind = (Button) findViewById(R.id.affirm_bind);
        affirm_bind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.chain_merchant_tv:
                // The two mode clicks are mirror images of each other. Each one sets the type, the
                // description, the selected state and the triangle pointer for its side.
                merchant_type = "chain";
                merchant_des_tv.setText(getString(R.string.merchant_chain_des));
                chain_merchant_tv.setSelected(true);
                normal_merchant_tv.setSelected(false);
                iv_left_triangle.setVisibility(View.VISIBLE);
                iv_right_triangle.setVisibility(View.GONE);
                break;
            case R.id.normal_merchant_tv:
                merchant_type = "normal";
                merchant_des_tv.setText(getString(R.string.merchant_normal_des));
                chain_merchant_tv.setSelected(false);
                normal_merchant_tv.setSelected(true);
                iv_left_triangle.setVisibility(View.GONE);
                iv_right_triangle.setVisibility(View.VISIBLE);
                break;
            case R.id.create_next_btn:
                // Stops with a toast if no mode is set. Every click shown here sets either "chain"
                // or "normal".
                if (StringUtils.isEmpty(merchant_type)) {
                    ToastUtil.showToast(this, "请选择商铺模式");
                    return;
                }
                // Only the reply is acted on. It arrives in checkMobileRigsterRep, which then
                // reads merchant_type as it is at that moment.
                CommonTask.checkIsRegister(mContext);
                break;
            case R.id.merchant_bind_tv:
                Intent intent = new Intent(mContext, MerchantBindFixActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_create_merchant:
                mTvCreateMerchant.setSelected(true);
                mTvUseMerchant.setSelected(false);
                // The selected tab shows a bottom drawable as an underline with 10 px of padding,
                // and the other tab's drawables are cleared so only one underline appears.
                mTvCreateMerchant.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, ContextCompat.getDrawable(this, R.drawable.choice)); //设置下标
                mTvCreateMerchant.setCompoundDrawablePadding(10);
                mTvUseMerchant.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null); //清除下标图片
                mLlCreateLayout.setVisibility(View.VISIBLE);
                mrlBindLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_use_merchant:
                mTvCreateMerchant.setSelected(false);
                mTvUseMerchant.setSelected(true);
                mTvUseMerchant.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, ContextCompat.getDrawable(this, R.drawable.choice));
                mTvUseMerchant.setCompoundDrawablePadding(10);
                mTvCreateMerchant.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null); //清除下标图片
                mLlCreateLayout.setVisibility(View.GONE);
                mrlBindLayout.setVisibility(View.VISIBLE);
                // Runs each time the bind tab is chosen, so any prefilled value overwrites text
                // the user has typed since.
                setBindData(); //设置数据
                break;
            case R.id.affirm_bind: //确认绑定
                // checkBindInfo runs only after the user confirms in the dialog. Dismissing the
                // dialog sends nothing.
                BindMerchantDialog dialog = new BindMerchantDialog(this,
                        new BindMerchantDialog.DialogCallBack() {
                            @Override
                            public void dialogOnSureClick() {
                                checkBindInfo();
                            }
                        });
                dialog.show();
                break;

        }

    }

    @OnEvent(name = "merchant_check_register_event", onBefore = false, ui = true)
    public void checkMobileRigsterRep(String response) {
        // An empty reply is ignored without any message. A non-empty reply either opens the next
        // step with the chosen mode or shows the server's message.
        if (!StringUtils.isEmpty(response)) {
            MsgBaseResult bResult = FastJsonUtil.model(response, MsgBaseResult.class);
            if (bResult.isResult()) {
                Intent intent = new Intent(mContext, MerchantCreateMainActivity.class);
                intent.putExtra("extra_type", merchant_type);
                startActivity(intent);
            } else {
                ToastUtil.showToast(mContext, bResult.getMsg());
            }
        }

    }

    /**
     * 设置数据
     */
    private void setBindData() {
        // The saved values are restored only when "isSavePsd" is true. A missing key falls back to
        // "", which leaves that field blank.
        if (PreferenceUtils.getPrefBoolean(this, "isSavePsd", false)) {
            merchantId = PreferenceUtils.getPrefString(this, "emrchantId", "");
            userId = PreferenceUtils.getPrefString(this, "accountNo", "");
            password = PreferenceUtils.getPrefString(this, "password", "");
            merchant_no.setText(merchantId);
            staff_no.setText(userId);
            staff_pwd.setText(password);
        }
        
        // The intent extra is applied after the saved values, so a merchant number passed in
        // replaces the saved one. An empty or missing extra leaves the saved value in place.
        Intent merchantIntent = getIntent();
        if(null != merchantIntent) {
        String merchantNo = merchantIntent.getStringExtra("http://w.h25.cn/download/haowawang?addMerchant=");
        if(!TextUtils.isEmpty(merchantNo)) {
            merchant_no.setText(merchantNo);
        }}
        
        
    }

    /**
     * 判断绑定信息
     */
    private void checkBindInfo() {
        // Input is trimmed, so a field holding only spaces counts as empty.
        String merchantNo = merchant_no.getText().toString().trim();
        String staffNo = staff_no.getText().toString().trim();
        String staffPwd = staff_pwd.getText().toString().trim();
        // Fields are checked in order and the method stops at the first empty one, so only one
        // toast is shown.
        if (TextUtils.isEmpty(merchantNo)) {
            ToastUtil.showToast(this, "商户号不能为空");
            return;
        }
        if (TextUtils.isEmpty(staffNo)) {
            ToastUtil.showToast(this, "员工号不能为空");
            return;
        }
        if (TextUtils.isEmpty(staffPwd)) {
            ToastUtil.showToast(this, "员工密码不能为空");
            return;
        }
        // The event name given here ties the reply to dealBindMerchant.
        CommonTask.doTaskBind(merchantNo, staffNo, staffPwd, MerchantCreateActivity.this, "bind_create_merchant");
    }

    @OnEvent(name = "bind_create_merchant", onBefore = false, ui = true)
    public void dealBindMerchant(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                // The raw JSON is read first for result and msg. optBoolean gives false and
                // optString gives "" when a key is missing, so a reply without these keys falls
                // into the generic failure toast.
                JSONObject object = new JSONObject(response);
                boolean result = object.optBoolean("result");
                String msg = object.optString("msg");
                if (result) {
                    ToastUtil.showToast(OrderApplication.getContext(), "绑定成功");
                    // Only on success is the reply parsed again into BindResponse, so that the
                    // bind data can be turned into the UserInfo held by the application.
                    BindResponse bindResponse = FastJsonUtil.model(response, BindResponse.class);
                    UserInfo userInfo = CommonUtils.getUserInfoFromData(bindResponse.getData().getBind_data());
                    ((OrderApplication) getApplication()).setUserInfo(userInfo);
                    // Other screens are told through the event bus before navigation back to the
                    // home page.
                    bus.fireEvent("merchant_create_to_fragment", 0);
                    ActivityTack.getInstanse().toHomePageActivity();
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToast(mContext, msg);
                    } else {
                        ToastUtil.showToast(mContext, "绑定失败，请稍后重试");
                    }
                }
            } else {
                ToastUtil.showToast(OrderApplication.getContext(), "绑定失败，请稍后重试");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
