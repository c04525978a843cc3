/*
 * Lists account records one page at a time, filtered by three radio tabs for all, income and pay.
 * Two fields are shared by every path: accountType (the filter) and mPaging (the last page
 * loaded). Changing the tab clears the list, resets mPaging and asks for page 1. Scrolling to the
 * end asks for the next page through the same getAccountList. The presenter answers through
 * showAmountRecordListData, which appends rows, stores the paging and tells the adapter whether
 * more pages exist. The checked tab is marked with an underline drawable.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.data.Paging;
import com.bellator.psc.main.adapter.PscAccountDetailAdapter;
import com.bellator.psc.main.bean.charge.PscAccountRecordList;
import com.bellator.psc.main.common.PscActivityUtils;
import com.bellator.psc.main.common.view.PscTitle;
import com.bellator.psc.main.present.PscAccountPresent;
import com.bellator.psc.main.present.contract.PscAccountContract;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.CustomLoadMoreView;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscAccountDetailActivity extends BaseActivity implements PscAccountContract.AmountRecordListView, BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;
    @InjectView(id = R.id.rg_account)
    RadioGroup mRgAccount;
    @InjectView(id = R.id.rb_all)
    RadioButton mRbAll;
    @InjectView(id = R.id.rb_income)
    RadioButton mRbIncome;
    @InjectView(id = R.id.rb_pay)
    RadioButton mRbPay;

    @InjectView(id = R.id.rv_account)
    RecyclerView mRvAccountDetail;
    @InjectView(id = R.id.ll_psc_no_account)
    LinearLayout mLlNoAccount;

    /**
     * Filter value passed to the presenter: "all", "input" or "output", set by the tab listener.
     * It starts as "all" to match the tab underlined at setup.
     */
    String accountType = "all";
    PscAccountPresent mPscAccountPresent;
    PscAccountDetailAdapter mPscAccountDetailAdapter;
    /**
     * Paging info from the last response. Null means nothing has been loaded yet for the current
     * filter, so the next request is page 1.
     */
    Paging mPaging;

    public static void toActivity(Activity activity) {
        PscActivityUtils.toActivity(activity, new Intent(activity, PscAccountDetailActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_account_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setViewData();
    }


    private void setViewData() {
        setRbSelect(0);
        mRgAccount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside the three tabs leaves accountType unchanged, but the list is still
                // cleared and reloaded below.
                switch (mRgAccount.getCheckedRadioButtonId()) {
                    case R.id.rb_all:
                        accountType = "all";
                        setRbSelect(0);
                        break;
                    case R.id.rb_income:
                        accountType = "input";
                        setRbSelect(1);
                        break;
                    case R.id.rb_pay:
                        accountType = "output";
                        setRbSelect(2);
                        break;
                }
                // The rows must be cleared and mPaging nulled before getAccountList runs.
                // Otherwise the request would continue from the old filter's page number, and the
                // new rows would be appended under the old ones.
                mPscAccountDetailAdapter.getData().clear();
                mPscAccountDetailAdapter.notifyDataSetChanged();
                mPaging = null;
                getAccountList();
            }
        });
        //充值记录列表
        mPscAccountDetailAdapter = new PscAccountDetailAdapter();
        // Binds load-more to the RecyclerView, so reaching the footer calls onLoadMoreRequested.
        mPscAccountDetailAdapter.setOnLoadMoreListener(this, mRvAccountDetail);
        mPscAccountDetailAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRvAccountDetail.setLayoutManager(new LinearLayoutManager(mContext));
        mRvAccountDetail.setAdapter(mPscAccountDetailAdapter);
        //获取数据
        mPscAccountPresent = new PscAccountPresent(this, this);
        getAccountList();
    }

    @Override
    public void setDialogMsg(String s) {

    }

    public void getAccountList() {
        // Choosing the page: with no paging, request page 1. If the last response was page 3 and
        // has a next page, request page 4. If there is no next page, show a toast, end load-more
        // and send no request.
        int page = 1;
        if (mPaging != null) {
            if (mPaging.isNextPage()) {
                page = mPaging.getPage() + 1;
            } else {
                ToastUtil.showToast(mContext, "已经没有数据了");
                mPscAccountDetailAdapter.loadMoreEnd();
                return;
            }
        }
        mPscAccountPresent.requestAccountAmountListNew(accountType, page);
    }

    private void setRbSelect(int position) {
        // One drawable is shared by the three buttons. Only the selected button gets it, and the
        // other two are cleared.
        Drawable shapeOption = mContext.getResources().getDrawable(R.drawable.psc_shape_option);
        shapeOption.setBounds(0, 4, 0, 10);
        switch (position) {
            case 0:
                setRbLine(mRbAll, true, shapeOption);
                setRbLine(mRbIncome, false, shapeOption);
                setRbLine(mRbPay, false, shapeOption);
                break;
            case 1:
                setRbLine(mRbAll, false, shapeOption);
                setRbLine(mRbIncome, true, shapeOption);
                setRbLine(mRbPay, false, shapeOption);
                break;
            case 2:
                setRbLine(mRbAll, false, shapeOption);
                setRbLine(mRbIncome, false, shapeOption);
                setRbLine(mRbPay, true, shapeOption);
                break;
        }
    }

    private void setRbLine(RadioButton radioButton, boolean b, Drawable drawable) {
        // Uses only the bottom drawable slot. Passing false removes any underline left from an
        // earlier selection.
        if (b) {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        } else {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getAccountList();
    }

    @Override
    public void showAmountRecordListData(PscAccountRecordList recordList) {
        // Skips the update when the activity has already finished, since the response can arrive
        // after the user leaves.
        if (!CommonUtils.isActivityFinished(this)) {
            if (recordList.getList() != null) {
                // A non-empty page hides the empty view, appends its rows and stores its paging.
                // loadMoreComplete keeps the footer ready while a next page exists; loadMoreEnd
                // stops further load requests.
                if (recordList.getList().size() > 0) {
                    mLlNoAccount.setVisibility(View.GONE);
                    mPscAccountDetailAdapter.addData(recordList.getList());
                    mPaging = recordList.getPaging();
                    if (mPaging != null && mPaging.isNextPage()) {
                        mPscAccountDetailAdapter.loadMoreComplete();
                    } else {
                        mPscAccountDetailAdapter.loadMoreEnd();
                    }
                } else {
                    // An empty list puts the footer in its failed state and shows the empty view.
                    // A null list (the outer else) only sets the failed state.
                    mPscAccountDetailAdapter.loadMoreFail();
                    mLlNoAccount.setVisibility(View.VISIBLE);
                }
            } else {
                mPscAccountDetailAdapter.loadMoreFail();
            }
        }
    }

}
