/*
 * Shows the user's point records as a paged list with two tabs: one requests type "input" and the
 * other "output". setViewData wires the tab listener and the adapter, then asks the presenter for
 * page 1. The presenter answers through showPointListView, which appends rows and stores the
 * returned Paging. pointType, mPaging and the adapter's rows are shared by the tab handler,
 * getPointList and that callback, and a tab switch resets all three to the first page of the new
 * type.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.data.Paging;
import com.bellator.psc.main.adapter.PscPointDetailAdapter;
import com.bellator.psc.main.bean.request.PscPointListRes;
import com.bellator.psc.main.common.view.PscTitle;
import com.bellator.psc.main.present.PscPointPresent;
import com.bellator.psc.main.present.contract.PscPointContract;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.CustomLoadMoreView;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscPointDetailActivity extends BaseActivity implements PscPointContract.PointListView, BaseQuickAdapter.RequestLoadMoreListener {
    @InjectView(id = R.id.psc_title)
    PscTitle mPscTitle;
    @InjectView(id = R.id.rb_income)
    RadioButton mRbIncome;
    @InjectView(id = R.id.rb_pay)
    RadioButton mRbPay;
    @InjectView(id = R.id.rg_point)
    RadioGroup mRgPoint;
    @InjectView(id = R.id.rv_point)
    RecyclerView mRvPoint;


    PscPointDetailAdapter mPointAdapter;
    PscPointPresent mPscPointPresent;
    /**
     * Last Paging returned by the presenter; null means nothing is loaded for the current tab, so
     * the next request asks for page 1.
     */
    Paging mPaging;

    /**
     * Sent with every request; it starts as "input" to match the tab that setRbSelect(0) marks at
     * startup.
     */
    String pointType = "input";

    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, PscPointDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_point_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {

        // Underlines the income tab at startup so the view agrees with pointType's initial value.
        setRbSelect(0);
        mRgPoint.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_income:
                        pointType = "input";
                        setRbSelect(0);
                        break;
                    case R.id.rb_pay:
                        pointType = "output";
                        setRbSelect(1);
                        break;
                }
                // Clearing the rows and nulling mPaging before the request makes getPointList ask
                // for page 1 of the new type instead of continuing the other tab's paging.
                mPointAdapter.getData().clear();
                mPointAdapter.notifyDataSetChanged();
                mPaging = null;
                getPointList();
            }
        });

        mPointAdapter = new PscPointDetailAdapter();
        // Reaching the end of mRvPoint calls onLoadMoreRequested, which goes back through
        // getPointList.
        mPointAdapter.setOnLoadMoreListener(this, mRvPoint);
        mPointAdapter.setLoadMoreView(new CustomLoadMoreView());

        mRvPoint.setLayoutManager(new LinearLayoutManager(mContext));
        mRvPoint.setAdapter(mPointAdapter);
        mPscPointPresent = new PscPointPresent(this, this);

        getPointList();


    }

    /**
     * Works out the next page from mPaging: null gives page 1, and a stored page 2 that has a next
     * page gives page 3. When the stored Paging reports no next page, it shows a toast and ends
     * load-more without asking the presenter.
     */
    public void getPointList() {
        int page = 1;
        if (mPaging != null) {
            if (!mPaging.isNextPage()) {
                ToastUtil.showToast(mContext, "已经没有数据了");
                mPointAdapter.loadMoreEnd();
                return;
            }
            page = mPaging.getPage() + 1;
        }

        mPscPointPresent.requestPointList(pointType, page);
    }

    /**
     * Type 0 underlines the income tab and type 1 the pay tab by giving the chosen button a bottom
     * drawable and removing it from the other one; any other value changes nothing.
     */
    private void setRbSelect(int type) {
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.psc_shape_option);
        drawable.setBounds(0, 4, 0, 10);

        switch (type) {
            case 0:
                setRbLine(mRbIncome, true, drawable);
                setRbLine(mRbPay, false, drawable);
                break;
            case 1:
                setRbLine(mRbIncome, false, drawable);
                setRbLine(mRbPay, true, drawable);
                break;
        }
    }

    private void setRbLine(RadioButton btn, boolean isShow, Drawable drawable) {

        if (isShow) {
            btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        } else {
            btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }


    }

    @Override
    public void onLoadMoreRequested() {
        getPointList();
    }

    @Override
    public void showPointListView(PscPointListRes pointListRes) {
        // Results that arrive after the screen has finished are dropped, so the adapter is not
        // touched.
        if (!CommonUtils.isActivityFinished(this)) {
            if (pointListRes.getList() != null) {
                // An empty or null list is reported as a failed load and leaves mPaging as it was.
                if (pointListRes.getList().size() > 0) {
                    mPointAdapter.addData(pointListRes.getList());

                    mPaging = pointListRes.getPaging();

                    // A null Paging ends loading, just as one with no next page does.
                    if (mPaging != null && mPaging.isNextPage()) {
                        mPointAdapter.loadMoreComplete();
                    } else {
                        mPointAdapter.loadMoreEnd();
                    }
                } else {
                    mPointAdapter.loadMoreFail();
                }
            } else {
                mPointAdapter.loadMoreFail();
            }
        }

    }

    @Override
    public void setDialogMsg(String msg) {

    }
}
