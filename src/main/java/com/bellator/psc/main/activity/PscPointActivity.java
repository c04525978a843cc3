/*
 * Shows the user's point balance with links to point detail, the rules and three ways to earn
 * points. On create, setData builds the presenter and requests the points, and the presenter
 * answers through showPointView, which writes the balance. The detail and rule buttons open their
 * screens and close this one. The three earning buttons share onClick, which posts a go-home app
 * action and closes.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.main.bean.point.PscPoint;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.bellator.psc.main.common.view.PscTitle;
import com.bellator.psc.main.present.PscPointPresent;
import com.bellator.psc.main.present.contract.PscPointContract;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 积分页面
 */
public class PscPointActivity extends BaseActivity implements PscPointContract.PointView, View.OnClickListener {

    @InjectView(id = R.id.tv_psc_point)
    TextView mPoint;

    @InjectView(id = R.id.fl_psc_point_back)
    FrameLayout mPointBack;

    @InjectView(id = R.id.fl_psc_point_detail)
    FrameLayout mPointDetail;

    @InjectView(id = R.id.tv_psc_point_first_buy)
    TextView mPointFirstBuy;

    @InjectView(id = R.id.tv_psc_point_invite)
    TextView mPointInvite;

    @InjectView(id = R.id.tv_psc_point_new_order)
    TextView mPointNewOrder;

    @InjectView(id = R.id.tv_psc_point_rule)
    TextView mPointRule;

    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;

    /**
     * Created on the first setData call and reused after that.
     */
    PscPointPresent mPscPointPresent;

    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PscPointActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_point;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        mPointBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPointDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PscPointDetailActivity.toActivity(PscPointActivity.this);
                finish();
            }
        });
        mPointRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PscPointRuleActivity.toActivity(PscPointActivity.this);
                finish();
            }
        });
        // The three earning buttons share this activity's onClick, so all of them take the same
        // path home.
        mPointNewOrder.setOnClickListener(this);
        mPointFirstBuy.setOnClickListener(this);
        mPointInvite.setOnClickListener(this);
        setData();
    }

    /**
     * 请求积分数据
     */
    private void setData() {
        // Lazy creation, so calling setData again reuses the same presenter instead of building a
        // new one.
        if (mPscPointPresent == null) {
            mPscPointPresent = new PscPointPresent(mContext, this);
        }
        mPscPointPresent.requestPoint(1);
    }

    @Override
    public void showPointView(PscPoint point) {
        // A null reply leaves the displayed balance unchanged.
        if (point != null) {
            // Concatenating with an empty string passes text to setText, so the value is never
            // taken by the int overload as a resource id.
            mPoint.setText("" + point.getPoint());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the three earning buttons are handled, and any other view id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_psc_point_first_buy:
            case R.id.tv_psc_point_invite:
            case R.id.tv_psc_point_new_order:
                // 回到首页
                PscEventBus.postEvent("event_to_fragment", new PscAppAction("", "", 0, false));
                finish();
                break;
        }
    }

    @Override
    public void setDialogMsg(String msg) {

    }
}
