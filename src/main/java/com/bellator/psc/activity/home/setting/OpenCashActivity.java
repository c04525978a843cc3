/*
 * Lets the user switch the cashier feature on or off and open a product purchase page. onCreate
 * reads the current state from the application's user info, and that state sets the button text
 * and background. A tap shows a progress dialog and hands the request to CommonTask. The answer
 * comes back as a JSON string through the open_cash_hxe_flag event on the UI thread, where a
 * successful result flips the state, stores it back into the user info and restyles the button.
 */
package com.bellator.psc.activity.home.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.TextView;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.login.UserInfo;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.DialogUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:是否开启收银
 */
public class OpenCashActivity extends BaseActivity {

    @InjectView(id = R.id.btn_open_cash, click = "toOpenCash")
    Button btn_open_cash;
    @InjectView(id = R.id.tv_buy, click = "toBuy")
    TextView tv_buy;

    /**
     * 当前的状态---开  或  关
     */
    private boolean hxe_sy = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback flips this local copy, so it has to start matching the stored user info
        // before setBtnStatus uses it.
        hxe_sy = OrderApplication.getContext().getUserInfo().isHxe_sy();
        setBtnStatus(hxe_sy);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_open_cash;
    }

    /**
     * 购买
     */
    public void toBuy() {
        // The login token is added to the page address as a query parameter, so the web page
        // receives the current session.
        String url = UrlConfig.URL_SSL + "scm/dist/index.html#/SCMMerchantProduct/GetProductList/51/54?token=" + BooleanConfig.getLoginToken(mContext);
        mContext.startActivity(new Intent(mContext, ApplyWebViewActivity.class).putExtra("extra_url", url)
                .putExtra("extra_title_name", "商品列表"));
    }

    /**
     * 开启或关闭收银
     */
    public void toOpenCash() {
        DialogUtil.showDialog(this, "处理中...");
        // This only starts the request. The dialog stays up until setBtn_open_cash dismisses it.
        CommonTask.openCashHxe(this);
    }

    /**
     * 根据状态设置按钮样式
     */
    private void setBtnStatus(boolean cash) {
        // true means the feature is on, so the button offers to close it on a grey background;
        // false offers to open it on blue.
        if (cash) {
            btn_open_cash.setText("确认关闭收银");
            btn_open_cash.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_bg_grey_5dp));
        } else {
            btn_open_cash.setText("确认开启收银");
            btn_open_cash.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_bg_blue_5dp));
        }
    }

    /**
     * 开启或者关闭收银的回调
     */
    @OnEvent(name = "open_cash_hxe_flag", onBefore = false, ui = true)
    public void setBtn_open_cash(String result_json) {
        // An empty result skips parsing and any toast, but the dialog is still dismissed at the
        // end.
        if (!StringUtils.isEmpty(result_json)) {
            try {
                JSONObject json = new JSONObject(result_json);
                // A missing result key reads as false and a missing msg reads as an empty string,
                // so such a reply shows an empty toast.
                boolean is_success = json.optBoolean("result");
                String msg = json.optString("msg");
                if (is_success) {
                    UserInfo userInfo = OrderApplication.getContext().getUserInfo();
                    // Example: with state false and the reply {"result":true}, true is stored, the
                    // button then reads 确认关闭收银 on grey, and the toast says 开启成功!.
                    hxe_sy = !hxe_sy;
                    userInfo.setHxe_sy(hxe_sy);
                    OrderApplication.getContext().setUserInfo(userInfo);
                    setBtnStatus(OrderApplication.getContext().getUserInfo().isHxe_sy());
                    if (hxe_sy)
                        ToastUtil.showToast(mContext, "开启成功!");
                    else
                        ToastUtil.showToast(mContext, "关闭成功!");
                } else {
                    ToastUtil.showToast(mContext, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showToast(mContext, "处理失败，请稍后重试");
            }
        }
        DialogUtil.dismissDialog();
    }

}
