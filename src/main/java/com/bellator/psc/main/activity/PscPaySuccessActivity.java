/*
 * After a payment, shows a result screen whose targets depend on the order type from the intent: 1
 * means a pre-sale order, and any other value means a normal order. For pre-sale orders, both the
 * info button and back open the pre-sale list on the all-orders tab. For normal orders, the info
 * button opens the order detail in the wait-deliver state when an id exists, and back simply
 * closes. The home button returns to the home page and posts a go-home app action.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.Event.PscOrderPreSaleState;
import com.bellator.psc.main.common.Event.PscOrderState;
import com.bellator.psc.main.common.utils.PscEventBus;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 支付成功
 */
public class PscPaySuccessActivity extends BaseActivity {
    @InjectView(id = R.id.tv_psc_pay_success_order_info)
    TextView mTvPayOrderInfo;

    @InjectView(id = R.id.tv_psc_pay_success_home)
    TextView mTvPayHome;


    @InjectView(id = R.id.fl_psc_back)
    FrameLayout mFlBack;

    int type = 0;//订单类型：0 正常订单 1 预售订单
    /**
     * May become null if the intent carries no "extra_id". The TextUtils.isEmpty check before
     * opening details treats null as empty.
     */
    String orderId = "";

    public static void toActivity(Activity activity, int type, String orderId) {
        Intent intent = new Intent(activity, PscPaySuccessActivity.class);
        intent.putExtra("extra_psc_type", type);
        intent.putExtra("extra_id", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_pay_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFitStatus();
        setViewData();
    }

    private void setViewData() {
        // With no extra, the type defaults to 0, which is treated as a normal order.
        type = getIntent().getIntExtra("extra_psc_type", 0);
        orderId = getIntent().getStringExtra("extra_id");
        mFlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowBack();
            }
        });
        mTvPayHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the home page, then posts an app action with empty aliases, then
                // closes this screen.
                ActivityTack.getInstanse().toHomePageActivity();
                PscEventBus.postEvent("event_to_fragment", new PscAppAction("", "", 0, false));
                finish();
            }
        });
        mTvPayOrderInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    PscOrderPreSaleCenterActivity.toActivity(PscPaySuccessActivity.this, PscOrderPreSaleState.ORDER_ALL.getType());
                } else {
                    // With no order id, nothing opens, but the screen still closes below.
                    if (!TextUtils.isEmpty(orderId))
                        PscOrderDetailActivity.toActivity(PscPaySuccessActivity.this, PscOrderState.ORDER_WAIT_DELIVER.getType(), orderId);

                }
                finish();
            }
        });

        setOrderInfo();
    }

    /**
     * back
     */
    private void onShowBack() {
        // Both the back frame and the system back key route here. Pre-sale payers land on the
        // pre-sale list, and others just leave this screen.
        if (type == 1) {
            PscOrderPreSaleCenterActivity.toActivity(this, PscOrderPreSaleState.ORDER_ALL.getType());
        }
        finish();
    }

    /**
     * 设置支付信息
     */
    private void setOrderInfo() {
        String info = "";
        // The label names where the info button leads for this order type.
        if (type == 1) {
            info = "预售列表";
        } else {
            info = "订单详情";
        }
        mTvPayOrderInfo.setText(info);
    }

    @Override
    public void onBackPressed() {
        onShowBack();
    }
}
