/*
 * Lets the merchant choose or type a top-up amount and a payment channel, then asks the server for
 * a recharge order and passes the returned pay info to the Alipay or WeChat helper. chargePrice
 * holds the amount in yuan as text. It is set either by the preset buttons or by the input
 * watcher, and payType is set by the radio group. Result events from the payment helpers close the
 * screen on success. When the screen was opened for a supplier recharge, they also fire an event
 * for that flow. The screen can also copy offline transfer details to the clipboard and shows one
 * of two tips depending on the chain type.
 */
package com.bellator.psc.activity.home.recharge;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.recharge.bean.WxPayInfo;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.Response;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.AliPayUtil;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.WeiXinUtil;

import java.util.Map;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class AccountRechargeActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(id = R.id.btn_cash1)
    Button btnCash1;
    @InjectView(id = R.id.btn_cash2)
    Button btnCash2;
    @InjectView(id = R.id.btn_cash3)
    Button btnCash3;
    @InjectView(id = R.id.edit_cash4)
    EditText editCash;//输入金额元
    @InjectView(id = R.id.rg_pay)
    RadioGroup rgPay;
    @InjectView(id = R.id.radio_ali)
    RadioButton radioAli;
    @InjectView(id = R.id.radio_wx)
    RadioButton radioWx;
    @InjectView(click = "rechargeSubmit", id = R.id.btn_recharge_submit)
    Button btn_recharge_submit;
    @InjectView(click = "showAccountDetail", id = R.id.tv_account_detail)
    TextView tvAccountDetail;//帐户明细

    @InjectView(id = R.id.tv_tip)
    TextView tvTip;
    @InjectView(id = R.id.tv_tip2)
    TextView tvTip2;
    @InjectView(id = R.id.tv_recharge_clip_bank)
    TextView tvClipBank;
    @InjectView(id = R.id.tv_recharge_clip_bank_content)
    TextView tvClipBankContent;
    @InjectView(id = R.id.tv_recharge_clip_company)
    TextView tvClipCompany;
    @InjectView(id = R.id.tv_recharge_clip_company_content)
    TextView tvClipCompanyContent;
    @InjectView(id = R.id.tv_recharge_clip_no)
    TextView tvClipNo;
    @InjectView(id = R.id.tv_recharge_clip_no_content)
    TextView tvClipNoContent;


    /**
     * Sent as pay_type. In rechargeSubmit it also picks the event name and the response type:
     * "wechat" selects WeChat, and any other value selects Alipay.
     */
    private String payType = "alipay";
    /**
     * Amount in yuan as text. Null or empty means no amount has been chosen, and rechargeSubmit
     * then refuses to submit.
     */
    private String chargePrice;

    /**
     * The preset amount buttons; a button's text with "元" removed becomes the amount.
     */
    private int[] btnRIds = {R.id.btn_cash1, R.id.btn_cash2, R.id.btn_cash3};

    private WeiXinUtil weiXinUtil;
    private AliPayUtil aliPayUtil;


    /**
     * Set only when the intent extra "extra_chagre_from" equals "SCM", ignoring case.
     */
    private boolean scmCharge = false;//是否是供应商充值

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("extra_chagre_from");
        if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("SCM")) {
            scmCharge = true;
        }

        initView();
        initPayUtils();

    }


    /**
     * 初始化 微信与支付宝支付
     */
    private void initPayUtils() {
        weiXinUtil = new WeiXinUtil(this);
        aliPayUtil = new AliPayUtil(this);

    }

    private void initView() {

        // This runs before the text watcher is added, so clearing the input here does not reset
        // the amount, and the default of 100 is set directly.
        setBtnSelect(btnRIds[0]);
        chargePrice = "100";
        for (final int btnId : btnRIds) {
            findViewById(btnId).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setBtnSelect(btnId);
                    // For example, a button reading "200元" gives "200".
                    chargePrice = ((Button) v).getText().toString().replace("元", "");
                }
            });
        }

        // At most four characters, so typed values can reach 9999; the check below rejects
        // anything over 5000.
        editCash.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(4)
        });
        editCash.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (TextUtils.isEmpty(s.toString())) {
                    chargePrice = null;
                    return;
                }

                String inputStr = s.toString();
                int inputLength = inputStr.length();

                // setText("") runs the watcher again, which sets the amount to null; once that
                // returns, the next line sets it to "0".
                if (inputLength == 1 && inputStr.startsWith(".")) {
                    editCash.setText("");
                    chargePrice = "0";
                    return;
                }
                //输入0.开头的数字处理
                if (inputLength > 1 && inputStr.startsWith("0.")) {
                    if (inputLength == 2) {//只输入了"0."时金额记为0
                        chargePrice = "0";
                    } else {
                        chargePrice = s.toString();

                    }
                    return;
                }
                if (inputLength > 1 && inputStr.startsWith("0")) {
                    // For example, "05" becomes "5". The edit runs the watcher again for the new
                    // text, and this call then continues with s already shortened.
                    s.replace(0, 1, "");//以0开头的数字直接去掉0
                }
                // A value over 5000 shows a toast and clears chargePrice.
                if (Double.parseDouble(s.toString()) > 5000) {
                    ToastUtil.showToast(AccountRechargeActivity.this, "输入不能大于5000,请重新输入");
                    chargePrice = null;
                    return;
                }

                chargePrice = s.toString();

            }
        });

        editCash.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touching the input clears every preset selection. Returning false lets the field
                // still take focus and open the keyboard.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setBtnSelect(-1);
                }
                return false;
            }
        });
        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Ids other than the two radio buttons leave payType unchanged.
                switch (checkedId) {
                    case R.id.radio_ali:
                        payType = "alipay";
                        break;
                    case R.id.radio_wx:
                        payType = "wechat";
                        break;
                }
            }
        });
        tvClipNo.setOnClickListener(this);
        tvClipCompany.setOnClickListener(this);
        tvClipBank.setOnClickListener(this);

        // Direct-run chains see the second tip; other chains see the first tip, with the offline
        // transfer details.
        if (BooleanConfig.isChainDirect(mContext)) {
            //直营展示
            tvTip.setVisibility(View.GONE);
            tvTip2.setVisibility(View.VISIBLE);
        } else {
            //加盟展示一些线下打款信息
            tvTip.setVisibility(View.VISIBLE);
            tvTip2.setVisibility(View.GONE);
        }
    }

    /**
     * 设置充值金额选中效果
     **/
    private void setBtnSelect(int select) {

        for (int resId : btnRIds) {
            // With -1, every preset is deselected and the input text is left alone.
            if (select == -1) {//清除所有选中状态
                findViewById(resId).setSelected(false);
                continue;
            }
            if (resId == select) {
                findViewById(resId).setSelected(true);
                // Picking a preset empties the input. afterTextChanged clears the amount on empty
                // text, and the click handler then sets the preset amount.
                editCash.setText("");
                editCash.setHint("其他");

            } else {
                findViewById(resId).setSelected(false);
            }
        }
    }

    public void rechargeSubmit() {
        // Only null or empty is rejected here; an amount of "0" is still submitted.
        if (TextUtils.isEmpty(chargePrice)) {
            ToastUtil.showToast(this, "请选择充值金额!");
            return;
        }

        // The amount is sent in cents, e.g. "12.5" gives 1250, rounded to the nearest cent.
        // payType picks both the event name and the response type, WxPayInfo for wechat and a map
        // for alipay.
        postEvent(true, "充值中...",
                Param.newTokenInstance().addUrlParam("pay_type", payType).addUrlParam("amount", (int) Math.round(Double.parseDouble(chargePrice) * 100)).setUrl(UrlConfig.REST_MERCHANT_RECHARGE)
                        .setEventName(payType.equals("wechat") ? "event_rest_merchant_recharge_wx" : "event_rest_merchant_recharge_ali")
                        .setRequestType(Param.RequestType.JSON).setConvertType(payType.equals("wechat") ? Response.getType(WxPayInfo.class) : Response.getMapOfType(String.class, Object.class)));

    }

    /**
     * 展示充值记录
     */
    public void showAccountDetail() {

        // Bound by name through the click attribute on the account-detail label.
        Intent accountTitleIntent = new Intent(mContext, AccountInfoActivity.class);
        startActivity(accountTitleIntent);
    }

    @OnEvent(name = "event_rest_merchant_recharge_ali", onBefore = false, ui = true)
    public void onRechargeAli(Response<Map<String, Object>> ali) {

        if (Response.isNotDataNull(ali)) {
            try {
                // The order's pay string is read from the "payInfo" key. Any exception, including
                // a missing key, is caught without showing a message.
                aliPayUtil.callAliPay(ali.getData().get("payInfo").toString());

            } catch (Exception e) {
            }
        } else {
            ToastUtil.showToast("充值失败,请重试!" + ali.getMsg());
        }
    }

    @OnEvent(name = "event_rest_merchant_recharge_wx", onBefore = false, ui = true)
    public void onRechargeWx(Response<WxPayInfo> wx) {
        if (Response.isNotDataNull(wx)) {
            try {
                // The WeChat pay info is turned back into JSON with Gson before it is handed to
                // the helper.
                weiXinUtil.callPay(new Gson().toJson(wx.getData().getPayInfo()));
            } catch (Exception e) {
            }
        } else {
            ToastUtil.showToast("充值失败,请重试!" + wx.getMsg());
        }
    }


    /**
     * 支付宝回调
     **/
    @OnEvent(name = "alipay_pay_result", onBefore = false, ui = true)
    public void handleAliPay(String statusCode) {
        // Only status "9000" acts; any other Alipay status leaves the screen open with no message.
        if (TextUtils.equals(statusCode, "9000")) {
            scmChagreCallBack();
            finish();
        }
    }

    /**
     * 微信回调
     **/
    @OnEvent(name = "weixin_pay_result", onBefore = false, ui = true)
    public void handleWeixinPay(String statusCode) {
        // "0" means success, "-2" cancelled and "-1" failed; any other code is ignored.
        if ("0".equals(statusCode)) {
            ToastUtil.showToast("支付成功");
            scmChagreCallBack();
            finish();
        } else if ("-2".equals(statusCode)) {
            ToastUtil.showToast("操作已取消");
        } else if ("-1".equals(statusCode)) {
            ToastUtil.showToast("支付失败");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_recharge;
    }


    private void clipText(int id) {
        String text = "";
        switch (id) {
            case R.id.tv_recharge_clip_bank:
                text = tvClipBankContent.getText().toString().trim();
                break;
            case R.id.tv_recharge_clip_company:
                text = tvClipCompanyContent.getText().toString().trim();
                break;
            case R.id.tv_recharge_clip_no:
                text = tvClipNoContent.getText().toString().trim();
                break;
        }
        // Spaces are removed before copying, so text such as "6222 0000" is copied as "62220000".
        // An id not listed above copies an empty string.
        text = text.replaceAll(" ", "");

        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);
        ToastUtil.showToast(this, text + " 已复制");
    }


    @Override
    public void onClick(View v) {
        // Each of the three copy labels passes its own id on to clipText. The listeners are
        // registered at the end of initView.
        switch (v.getId()) {
            case R.id.tv_recharge_clip_bank:
                clipText(R.id.tv_recharge_clip_bank);
                break;
            case R.id.tv_recharge_clip_company:
                clipText(R.id.tv_recharge_clip_company);
                break;
            case R.id.tv_recharge_clip_no:
                clipText(R.id.tv_recharge_clip_no);
                break;
        }
    }

    /**
     * 供应商充值回调
     */
    private void scmChagreCallBack() {
        // Both success handlers call this before finish(), so the supplier event fires just before
        // the screen closes.
        if (!scmCharge) {
            return;
        }

        bus.fireEvent("event_scmmerchantrecharge");

    }
}
