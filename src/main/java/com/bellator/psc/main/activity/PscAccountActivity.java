/*
 * Shows the user's account balance and a grid of fixed top-up amounts, and sends the chosen amount
 * to the cashier screen as a charge order. The six amounts are built locally in setData, and the
 * adapter tracks which one is selected. The charge button reads that selection back from the
 * adapter data. The balance is requested from the presenter on every resume and comes back through
 * showData. The detail link opens the record list.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.main.adapter.PscAccountAdapter;
import com.bellator.psc.main.bean.PscAccountPrice;
import com.bellator.psc.main.bean.charge.PscUserAccount;
import com.bellator.psc.main.common.PscActivityUtils;
import com.bellator.psc.main.common.utils.PscOrderUtils;
import com.bellator.psc.main.common.view.PscTitle;
import com.bellator.psc.main.present.PscAccountPresent;
import com.bellator.psc.main.present.contract.PscAccountContract;
import com.bellator.psc.util.StatusBarUtil;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscAccountActivity extends BaseActivity implements PscAccountContract.View {

    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;
    @InjectView(id = R.id.tv_psc_account_amount)
    TextView mTvAccountAmount;
    @InjectView(id = R.id.tv_psc_account_detail)
    TextView mTvAccountDetail;
    @InjectView(id = R.id.tv_psc_account_charge)
    TextView mTvAccountCharge;
    @InjectView(id = R.id.rv_psc_account)
    RecyclerView mRvAccount;

    PscAccountPresent mPscAccountPresent;
    PscAccountAdapter mPscAccountAdapter;

    public static void toActivity(Activity activity) {
        PscActivityUtils.toActivity(activity, new Intent(activity, PscAccountActivity.class));
    }

    /**
     * Same target as toActivity, but started with startActivity so the caller receives
     * onActivityResult under the given requestCode.
     */
    public static void toActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PscAccountActivity.class), requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tints the status bar with the same red that setViewData gives the title bar, so the two
        // read as one strip.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.psc_text_red), 0);
        setViewData();
    }

    private void setViewData() {
        mPscTitle.setTitleTextColor(R.color.psc_white);
        mPscTitle.setBackImage(R.drawable.psc_back_white);
        mPscTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.psc_text_red));
        mTvAccountDetail.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               PscAccountDetailActivity.toActivity(PscAccountActivity.this);
           }
         });
        // The adapter is created here but filled only at the end, by setData, so the click
        // listener and layout manager are already attached when data arrives.
        mPscAccountAdapter = new PscAccountAdapter();
        mPscAccountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's setSelect marks the tapped entry. notifyDataSetChanged redraws
                // every cell, so the cell selected before also loses its highlight.
                mPscAccountAdapter.setSelect(mPscAccountAdapter.getItem(position), position);
                mPscAccountAdapter.notifyDataSetChanged();
            }
        });
        // Three columns, so the six fixed amounts form two rows.
        mRvAccount.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvAccount.setAdapter(mPscAccountAdapter);
        mTvAccountCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the price of the first selected entry. If nothing is selected, or the
                // selected entry is the last one with price 0, price stays 0 and the toast shows
                // instead. Example: selecting the 2000 cell sends 2000 to getPayChargeOrder.
                double price = 0;
                for (PscAccountPrice accountPrice : mPscAccountAdapter.getData()) {
                    if (accountPrice.isSelect()) {
                        price = accountPrice.getPrice();
                        break;
                    }
                }
                if (price > 0) {
                    PscCashierActivity.toActivity((Activity) mContext, PscOrderUtils.getPayChargeOrder(price));
                } else {
                    ToastUtil.showToast("请选择或输入充值金额！");
                }
            }
        });
        setData();
    }

    private void setData() {
        // Ids run 1 to 6, and only the first entry (5000) starts selected, so tapping charge
        // without choosing sends 5000. The last entry has price 0 and a label instead, so it can
        // never pass the price > 0 check.
        List<PscAccountPrice> priceList = new ArrayList<>();
        priceList.add(new PscAccountPrice(1, true, 5000, ""));
        priceList.add(new PscAccountPrice(2, false, 3000, ""));
        priceList.add(new PscAccountPrice(3, false, 2000, ""));
        priceList.add(new PscAccountPrice(4, false, 1000, ""));
        priceList.add(new PscAccountPrice(5, false, 500, ""));
        priceList.add(new PscAccountPrice(6, false, 0, "其他金额"));
        mPscAccountAdapter.setNewData(priceList);
    }

    @Override
    public void setDialogMsg(String message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is created on the first resume and reused after that. Each resume asks for
        // the balance again, so returning from the cashier screen refreshes it.
        if (mPscAccountPresent == null) mPscAccountPresent = new PscAccountPresent(this, this);
        mPscAccountPresent.requestAccountAmount();
    }

    @Override
    public void showData(PscUserAccount account) {
        // A null account leaves the previous balance text as it was.
        if (account != null) {
            mTvAccountAmount.setText(TypeConverter.formatDouble(account.getAmount(), 2) + "元");
        }
    }
}
