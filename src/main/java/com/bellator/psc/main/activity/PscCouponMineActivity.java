/*
 * Shows the user's vouchers in three tabs (waiting, used and expired), and each tab asks a
 * PscVoucherPresent for the list of its PscCouponState type. setData records the requested state
 * in mCurrentState, clears the adapter and sends the request. showMyVoucherList accepts only a
 * reply whose state matches that field. The RadioGroup listener moves the underline drawable, sets
 * the "more" link and the empty layout for the chosen tab, and calls setData. Both the "more" link
 * and the center text open the voucher center, while a row's action button posts an event and
 * closes this screen.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.main.adapter.PscCouponMineAdapter;
import com.bellator.psc.main.bean.voucher.PscMyVoucher;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.Event.PscApplyType;
import com.bellator.psc.main.common.Event.PscCouponState;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.bellator.psc.main.present.PscVoucherPresent;
import com.bellator.psc.main.present.contract.PscVoucherContract;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 我的优惠券列表
 */
public class PscCouponMineActivity extends BaseActivity implements PscVoucherContract.MyVoucherView {

    @InjectView(id = R.id.rv_psc_coupon)
    RecyclerView mRvCoupon;

    @InjectView(id = R.id.rg_psc_mine_coupon)
    RadioGroup mRgMineCoupon;

    @InjectView(id = R.id.rb_psc_coupon_mine_wait_use)
    RadioButton mRbMineCouponWaitUse;

    @InjectView(id = R.id.rb_psc_coupon_mine_used)
    RadioButton mRbMineCouponUsed;

    @InjectView(id = R.id.rb_psc_coupon_mine_expire)
    RadioButton mRbMineCouponExpire;

    @InjectView(id = R.id.tv_psc_coupon_center)
    TextView mTvPscCouponCenter;

    @InjectView(id = R.id.ll_psc_coupon_mine_no)
    LinearLayout mLlCouponNo;

    @InjectView(id = R.id.fl_psc_coupon_more)
    FrameLayout mFlCouponMore;

    PscCouponMineAdapter mPscCouponMineAdapter;

    PscVoucherPresent mPscVoucherPresent;

    /**
     * State of the tab whose data was last requested; each reply's state is checked against it.
     */
    private int mCurrentState;

    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, PscCouponMineActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_coupon_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        mPscCouponMineAdapter = new PscCouponMineAdapter();
        mPscCouponMineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The action button posts event_to_fragment with a PscAppAction built from the
                // alias of PscApplyType.APPLY_CATE, then finishes this screen. The row position is
                // not used.
                switch (view.getId()){
                    case R.id.tv_psc_coupon_action:
                        PscEventBus.postEvent("event_to_fragment", new PscAppAction("", PscApplyType.APPLY_CATE.getAlias(), 1, false));
                        finish();
                        break;
                }
            }
        });
        mRvCoupon.setLayoutManager(new LinearLayoutManager(this));
        mRvCoupon.setAdapter(mPscCouponMineAdapter);

        //选中项下方的横线
        Drawable drawable= mContext.getResources().getDrawable(R.drawable.psc_shape_option);
        // A single drawable instance is shared by the three buttons; setRbLine gives it to the
        // selected one and clears the other two.
        drawable.setBounds(0, 2, 0, 10);


        //rg容器的点击事件，点击后显示相应页面
        mRgMineCoupon.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch underlines only its own button. The waiting tab hides the "more"
                // link, while the used and expired tabs show it. Every branch hides the empty
                // layout, and showMyVoucherList shows it again if the new reply is empty.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.rb_psc_coupon_mine_wait_use:
                        setRbLine(mRbMineCouponWaitUse,true,drawable);
                        setRbLine(mRbMineCouponUsed,false,drawable);
                        setRbLine(mRbMineCouponExpire,false,drawable);

                        mFlCouponMore.setVisibility(View.GONE);
                        mLlCouponNo.setVisibility(View.GONE);

                        setData(PscCouponState.COUPON_WAIT.getType());
                        break;
                    case R.id.rb_psc_coupon_mine_used:
                        setRbLine(mRbMineCouponWaitUse,false,drawable);
                        setRbLine(mRbMineCouponUsed,true,drawable);
                        setRbLine(mRbMineCouponExpire,false,drawable);

                        mFlCouponMore.setVisibility(View.VISIBLE);
                        mLlCouponNo.setVisibility(View.GONE);

                        setData(PscCouponState.COUPON_USED.getType());
                        break;
                    case R.id.rb_psc_coupon_mine_expire:
                        setRbLine(mRbMineCouponWaitUse,false,drawable);
                        setRbLine(mRbMineCouponUsed,false,drawable);
                        setRbLine(mRbMineCouponExpire,true,drawable);

                        mFlCouponMore.setVisibility(View.VISIBLE);
                        mLlCouponNo.setVisibility(View.GONE);

                        setData(PscCouponState.COUPON_EXPIRE.getType());
                        break;
                }
            }

        });
        // Setting the underline does not fire the listener, so the first tab is prepared here; the
        // "more" link keeps its layout visibility until the first tab change, and the empty view
        // until an empty reply or a tab change.
        setRbLine(mRbMineCouponWaitUse,true,drawable);
        setRbLine(mRbMineCouponUsed,false,drawable);
        setRbLine(mRbMineCouponExpire,false,drawable);

        // Opens the voucher center without finishing this screen, unlike the row action button.
        mFlCouponMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PscCouponCenterActivity.toActivity(PscCouponMineActivity.this);
            }
        });

        mTvPscCouponCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PscCouponCenterActivity.toActivity(PscCouponMineActivity.this);
            }
        });

        // The presenter has to exist before this first setData, which calls it; the tab listener
        // calls setData only on later tab changes.
        mPscVoucherPresent = new PscVoucherPresent(this,this);
        setData(PscCouponState.COUPON_WAIT.getType());
    }

    /**
     * When isLine is true, the drawable is placed below the text. Otherwise all four compound
     * drawables are removed.
     */
    private void setRbLine(RadioButton rbLine, boolean isLine, Drawable drawable){
        if(isLine){
            rbLine.setCompoundDrawablesWithIntrinsicBounds(null, null, null,drawable);
        }else{
            rbLine.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
        }
    }


    /**
     * 获取对应状态数据
     */
    private void setData(int state) {
        // The state is recorded before the request so that replies can be matched to it. The list
        // is cleared so the previous tab's rows are not shown while waiting. For example, if the
        // user switches from waiting to used and back quickly, a late reply for used carries a
        // state that differs from mCurrentState and is dropped.
        mCurrentState = state;
        mPscCouponMineAdapter.setNewData(new ArrayList<PscMyVoucher>());
        mPscVoucherPresent.requestMyVoucherList(state);
    }


    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public void showMyVoucherList(List<PscMyVoucher> myVoucherList, int voucherState) {
        // Each voucher is stamped with the requested state so the adapter can draw it for that
        // tab; a null or empty reply leaves the list that setData cleared and shows the empty view.
        // A reply for a state other than the current tab is ignored.
        if(voucherState != mCurrentState){
            return;
        }
        if(myVoucherList != null && myVoucherList.size() > 0){
            for (PscMyVoucher voucher : myVoucherList) {
                voucher.setVoucherType(voucherState);
            }
            mPscCouponMineAdapter.setNewData(myVoucherList);
        }else{
            mLlCouponNo.setVisibility(View.VISIBLE);
        }
    }
}
