/*
 * Lists vouchers the user can claim and lets them claim one, acting as the view side of a
 * PscVoucherPresent. setViewData builds the adapter, wires the claim button, attaches the adapter,
 * creates the presenter and asks it for the list right away. The presenter answers through three
 * callbacks. showList fills the screen, showData reloads the list and shows a toast, and
 * showFailed marks the matching voucher as not allowed. A null or empty list hides the
 * RecyclerView and shows the empty layout instead.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.main.adapter.PscCouponCenterAdapter;
import com.bellator.psc.main.bean.voucher.PscVoucher;
import com.bellator.psc.main.present.PscVoucherPresent;
import com.bellator.psc.main.present.contract.PscVoucherContract;
import com.bellator.psc.util.ToastUtil;

import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 优惠券领取中心
 */
public class PscCouponCenterActivity extends BaseActivity implements PscVoucherContract.View {

    @InjectView(id = R.id.rv_psc_coupon)
    RecyclerView mRvCoupon;

    @InjectView(id = R.id.ll_psc_no_coupon)
    LinearLayout mLlNoCoupon;

    PscCouponCenterAdapter mPscCouponCenterAdapter;

    /**
     * Created after the click listener that uses it is registered; the listener reads this field
     * only when a click happens.
     */
    PscVoucherPresent mPscVoucherPresent;

    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, PscCouponCenterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_coupon_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        mPscCouponCenterAdapter = new PscCouponCenterAdapter();
        mPscCouponCenterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_psc_coupon_action:
                        // A voucher whose is_allow flag is false only gets a toast, and no request
                        // is made. Otherwise its id is sent to the presenter as a string, so id 12
                        // becomes "12".
                        if(!mPscCouponCenterAdapter.getItem(position).isIs_allow()){//已经领取过了
                            ToastUtil.showToast("已领取");
                            return;
                        }
                        mPscVoucherPresent.requestVoucher(mPscCouponCenterAdapter.getItem(position).getVoucher_id()+"");
                        break;
                }
            }
        });
        mRvCoupon.setLayoutManager(new LinearLayoutManager(this));
        mRvCoupon.setAdapter(mPscCouponCenterAdapter);

        mPscVoucherPresent = new PscVoucherPresent(this,this);
        // The first list request is made as soon as the presenter exists.
        mPscVoucherPresent.requestVoucherList();
    }

    @Override
    public void showList(List<PscVoucher> voucherList) {
        // A null or zero-size list shows the empty layout. Only a non-empty list is passed to the
        // adapter, so the earlier rows stay in the hidden RecyclerView.
        if(voucherList == null || voucherList.size() <= 0){
            mRvCoupon.setVisibility(View.GONE);
            mLlNoCoupon.setVisibility(View.VISIBLE);
        }else{
            mRvCoupon.setVisibility(View.VISIBLE);
            mLlNoCoupon.setVisibility(View.GONE);
            mPscCouponCenterAdapter.setNewData(voucherList);
        }
    }


    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public void showData(String s) {
        // Reloads the whole list so the claimed voucher's new state comes from the presenter, then
        // shows a toast.
        mPscVoucherPresent.requestVoucherList();
        ToastUtil.showToast("领取成功！");
    }

    @Override
    public void showFailed(String voucherId, int code, String msg) {
        // Finds the first voucher whose id, as a string, equals voucherId and sets its is_allow to
        // false, so a later tap on it only shows a toast. With an empty list nothing happens. When
        // no id matches, the list is still redrawn.
        if(mPscCouponCenterAdapter.getData().size() > 0){
            for (PscVoucher voucher : mPscCouponCenterAdapter.getData()) {
                if(voucherId.equals(voucher.getVoucher_id()+"")){
                    voucher.setIs_allow(false);
                    break;
                }
            }
            mPscCouponCenterAdapter.notifyDataSetChanged();
        }
    }

}
