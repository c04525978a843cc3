/*
 * Shows the screen after supplier registration succeeds. onCreate binds the views, reads an
 * optional registration result from the intent and asks CommonTask for supplier info. The JSON
 * reply arrives through the "merchant_supplier_role_info" event, is parsed into supplyInfoRep, and
 * reveals the content with the account expiry date. The save button fires two refresh events,
 * closes the other activities except the main one, and opens a web view at a jump URL with the
 * login token appended.
 */
package com.bellator.psc.activity.home.supply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.activity.home.supply.data.SupplyInfoRep;
import com.bellator.psc.activity.home.supply.data.SupplyRegisterOK;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.Ljlfun;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

public class RegistOkActivity extends BaseActivity {
    private RelativeLayout content;
    private Button save;
    private TextView time;

    /**
     * Optional intent extra; when present, its jump URL takes priority over the supplier info.
     */
    private SupplyRegisterOK supplyRegisterOK;
    /**
     * Null until the supplier info event arrives.
     */
    private SupplyInfoRep supplyInfoRep;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_regist_supply_ok;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before the request is made, so refreshView has its views when the reply
        // comes in.
        initView();
        initData();
    }

    private void initData() {
        supplyRegisterOK = (SupplyRegisterOK) getIntent().getSerializableExtra("extra_bean");
        CommonTask.getSupplyInfo(mContext);
    }

    private void initView() {
        content = (RelativeLayout) findViewById(R.id.content);
        save = (Button) findViewById(R.id.save);
        time = (TextView) findViewById(R.id.time);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.fireEvent("merchant_refresh_info");
                bus.fireEvent("merchant_create_to_fragment", 2);
                // The other activities are closed before the web view starts, so going back from
                // the web page lands on the main screen.
                ActivityTack.getInstanse().finishOtherActiviyButMain(getClass());
                // Uses the registration result's jump URL when the extra was passed, otherwise the
                // add-product URL from the supplier info; either one is prefixed with URL_SSL and
                // followed by "?token=" and the login token.
                String jumpUrl = supplyRegisterOK !=null ? supplyRegisterOK.getData().getJumpUrl() : supplyInfoRep.getData().getOther().getAddProductUrl();
                String url = UrlConfig.URL_SSL + jumpUrl + "?token="+ BooleanConfig.getLoginToken(mContext);
                startActivity(new Intent(mContext, ApplyWebViewActivity.class).putExtra("extra_url", url));
                finish();
            }
        });
    }

    /**
     * 供应商信息
     */
    @OnEvent(name = "merchant_supplier_role_info", onBefore = false, ui = true)
    public void supplierInfoRep(String json) {
        // Empty JSON is ignored. Otherwise it is parsed twice: first as MsgBaseResult to check the
        // result flag, then as SupplyInfoRep to get the data.
        if (!StringUtils.isEmpty(json)) {
            MsgBaseResult msgBaseResult = FastJsonUtil.model(json, MsgBaseResult.class);
            if (msgBaseResult.isResult()) {
                supplyInfoRep = FastJsonUtil.model(json, SupplyInfoRep.class);
                refreshView();
            } else {
                ToastUtil.showToast(mContext, msgBaseResult.getMsg());
            }
        }
    }

    private void refreshView() {
        content.setVisibility(View.VISIBLE);
        // The button is enabled here, after supplyInfoRep is set, so the click handler's fallback
        // URL has data to read.
        save.setEnabled(true);
        // The expiry time is formatted by Ljlfun.getStrTime and shown after a fixed label.
        time.setText("账号有效期至：" + Ljlfun.getStrTime(supplyInfoRep.getData().getSCMSupplier().getExpiry_time()));
    }

}
