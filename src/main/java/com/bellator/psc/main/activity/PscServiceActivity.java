/*
 * Lists after-sales orders under three tabs: orders open for after-sales (0), refunds in progress
 * (1) and finished refunds (2). The starting tab comes from the launching intent. Checking a tab's
 * radio button moves the underline drawable to that button and calls setApplyData, which clears
 * the list and paging and requests page 1. The presenter answers through one of two view
 * callbacks. Each callback ignores replies that don't fit the current tab, wraps the orders into
 * PscProductSingle items, appends them and stores the Paging. Scrolling to the end asks for the
 * next page of whichever tab is current.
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
import com.bellator.psc.main.adapter.PscServiceAdapter;
import com.bellator.psc.main.bean.Inf.PscProductSingle;
import com.bellator.psc.main.bean.request.PscServiceOrderListRes;
import com.bellator.psc.main.bean.request.PscServiceRefuntOrderListRes;
import com.bellator.psc.main.bean.service.PscServiceOrder;
import com.bellator.psc.main.bean.service.PscServiceRefuntOrder;
import com.bellator.psc.main.present.PscServicePresent;
import com.bellator.psc.main.present.contract.PscServiceContract;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscServiceActivity extends BaseActivity implements PscServiceContract.ServiceOrderListView, PscServiceContract.ServiceRefundOrderListView {


    @InjectView(id = R.id.rb_psc_service_apply)
    RadioButton mRbServiceApply;
    @InjectView(id = R.id.rb_psc_service_apply_doing)
    RadioButton mRbServiceApplyDoing;
    @InjectView(id = R.id.rb_psc_service_apply_record)
    RadioButton mRbServiceApplyRecord;
    @InjectView(id = R.id.rg_psc_service)
    RadioGroup mRgService;
    @InjectView(id = R.id.rv_item_content)
    RecyclerView mRvContent;
    @InjectView(id = R.id.ll_psc_no_service)
    LinearLayout mLlNoService;

    PscServiceAdapter mPscServiceAdapter;
    /**
     * Index of the current tab, 0 to 2. It routes load-more requests and filters incoming replies.
     */
    private int serviceType;

    /**
     * Created on first use in setApplyData, which runs when the first tab is checked during
     * setViewData.
     */
    PscServiceContract.Presenter mPscServicePresenter;
    /**
     * Paging from the last accepted reply. Null means the next request asks for page 1.
     */
    Paging mPaging;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_service;
    }

    public static void toActivity(Activity context) {
        context.startActivity(new Intent(context, PscServiceActivity.class));
    }

    /**
     * The type selects the initial tab. Only 0, 1 and 2 match a case in setRbSelect, so any other
     * value selects no tab.
     */
    public static void toActivity(Activity context, int type) {
        Intent intent = new Intent(context, PscServiceActivity.class);
        intent.putExtra("extra_psc_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        serviceType = getIntent().getIntExtra("extra_psc_type", 0);
        mPscServiceAdapter = new PscServiceAdapter(new ArrayList<>());
        mPscServiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mRvContent.setNestedScrollingEnabled(false);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setAdapter(mPscServiceAdapter);
        // Load-more always targets the tab stored in serviceType, so it continues the list that is
        // currently on screen.
        mPscServiceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getServiceOrderList(serviceType);
            }
        }, mRvContent);
        // 申请记录切换监听
        mRgService.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_psc_service_apply:
                        setRbSelect(0);
                        setApplyData(0);
                        break;
                    case R.id.rb_psc_service_apply_doing:
                        setRbSelect(1);
                        setApplyData(1);
                        break;
                    case R.id.rb_psc_service_apply_record:
                        setRbSelect(2);
                        setApplyData(2);
                        break;

                    default:
                        break;
                }
            }
        });
        // setRbSelect checks the tab's radio button, which fires the listener above and loads the tab
        setRbSelect(serviceType);
    }

    /**
     * 选中控制
     */
    private void setRbSelect(int clickPosition) {
        // One drawable instance is shared by the three buttons, but setRbLine attaches it only to
        // the selected one and clears it from the others.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.psc_shape_option);
        drawable.setBounds(0, 4, 0, 10);// 设置边界
        switch (clickPosition) {
            case 0:
                setRbLine(mRbServiceApply, true,drawable);
                setRbLine(mRbServiceApplyDoing, false,drawable);
                setRbLine(mRbServiceApplyRecord, false,drawable);

                break;
            case 1:
                setRbLine(mRbServiceApply, false,drawable);
                setRbLine(mRbServiceApplyDoing, true,drawable);
                setRbLine(mRbServiceApplyRecord, false,drawable);

                break;
            case 2:
                setRbLine(mRbServiceApply, false,drawable);
                setRbLine(mRbServiceApplyDoing, false,drawable);
                setRbLine(mRbServiceApplyRecord, true,drawable);

                break;

            default:
                break;
        }
    }

    /**
     * 下划线操作
     */
    private void setRbLine(RadioButton radioButton, boolean isChecked,Drawable drawable) {
        // setChecked keeps the radio state in step with the underline, because this method is also
        // called directly from setViewData and not only from the group listener.
        if (isChecked) {
            radioButton.setChecked(true);//选中
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        } else {
            radioButton.setChecked(false);//不选中
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * 数据加载  0售后申请 1正在售后 2售后记录
     */
    private void setApplyData(int code) {
        // The presenter must exist before getServiceOrderList uses it, so it is built here on the
        // first tab selection.
        if (mPscServicePresenter == null) {
            mPscServicePresenter = new PscServicePresent(this, this);
        }
        serviceType = code;
        // Switching tabs drops the old paging and data, so the new tab starts at page 1 with an
        // empty list.
        mPaging = null;
        mPscServiceAdapter.setNewData(new ArrayList<>());
        getServiceOrderList(code);
    }

    public void getServiceOrderList(int code) {
        // With no paging the page is 1. After page 3 with a next page it becomes 4. With no next
        // page, a toast shows, loading ends, and nothing is requested.
        int page = 1;
        if (mPaging != null) {
            if (mPaging.isNextPage()) {
                page = mPaging.getPage() + 1;
            } else {
                ToastUtil.showToast(mContext, "已经没有数据了");
                mPscServiceAdapter.loadMoreEnd();
                return;
            }
        }
        // Tab 0 uses the order list request. Tabs 1 and 2 use the refund list request with the
        // status "processing" or "done". Any other code sends nothing.
        switch (code) {
            case 0:
                mPscServicePresenter.requestServiceOrderList(page);
                break;
            case 1:
                mPscServicePresenter.requestServiceRefundOrderList("processing", page);
                break;
            case 2:
                mPscServicePresenter.requestServiceRefundOrderList("done", page);
                break;
        }
    }

    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public void showServiceOrderListView(PscServiceOrderListRes pscServiceOrderListRes) {
        if (CommonUtils.isActivityFinished(this))
            return;
        // Order-list replies only apply to tab 0. A reply that arrives after the user switched to
        // a refund tab is discarded.
        if (serviceType != 0)
            return;
        // A missing or empty list shows the empty view and reports load failure to the adapter,
        // and mPaging keeps its previous value.
        if (pscServiceOrderListRes.getList() == null) {
            mRvContent.setVisibility(View.GONE);
            mLlNoService.setVisibility(View.VISIBLE);

            mPscServiceAdapter.loadMoreFail();
            return;
        }
        if (pscServiceOrderListRes.getList().size() <= 0) {
            mRvContent.setVisibility(View.GONE);
            mLlNoService.setVisibility(View.VISIBLE);
            mPscServiceAdapter.loadMoreFail();
            return;
        }
        mRvContent.setVisibility(View.VISIBLE);
        mLlNoService.setVisibility(View.GONE);
        // Each order becomes one adapter item that carries the order plus its product list.
        List<PscProductSingle> list = new ArrayList<>();
        for (PscServiceOrder pscServiceOrder : pscServiceOrderListRes.getList()) {
            PscProductSingle pscProductSingle = new PscProductSingle();
            pscProductSingle.setObj(pscServiceOrder);
            pscProductSingle.setList(pscServiceOrder.getProducts());

            list.add(pscProductSingle);
        }
        mPscServiceAdapter.addData(list);
        mPaging = pscServiceOrderListRes.getPaging();
        // If more pages remain, loadMoreComplete lets the adapter trigger the next load. Otherwise
        // loadMoreEnd stops further loads.
        if (mPaging != null && mPaging.isNextPage()) {
            mPscServiceAdapter.loadMoreComplete();
            return;
        }
        mPscServiceAdapter.loadMoreEnd();
    }

    @Override
    public void showServiceRefundOrderListView(PscServiceRefuntOrderListRes pscServiceOrderListRes) {
        if (CommonUtils.isActivityFinished(this))
            return;
        // Refund replies are rejected only on tab 0. Both refund tabs accept them, since the check
        // does not compare the status.
        if (serviceType == 0)
            return;
        if (pscServiceOrderListRes.getList() == null) {
            mRvContent.setVisibility(View.GONE);
            mLlNoService.setVisibility(View.VISIBLE);

            mPscServiceAdapter.loadMoreFail();
            return;
        }
        if (pscServiceOrderListRes.getList().size() <= 0) {
            mRvContent.setVisibility(View.GONE);
            mLlNoService.setVisibility(View.VISIBLE);
            mPscServiceAdapter.loadMoreFail();
            return;
        }
        mRvContent.setVisibility(View.VISIBLE);
        mLlNoService.setVisibility(View.GONE);
        List<PscProductSingle> list = new ArrayList<>();
        for (PscServiceRefuntOrder pscServiceOrder : pscServiceOrderListRes.getList()) {
            PscProductSingle pscProductSingle = new PscProductSingle();
            pscProductSingle.setObj(pscServiceOrder);
            // Refund items carry an empty product list, unlike order items, which carry the
            // order's products.
            pscProductSingle.setList(new ArrayList<>());

            list.add(pscProductSingle);
        }
        mPscServiceAdapter.addData(list);
        mPaging = pscServiceOrderListRes.getPaging();
        if (mPaging != null && mPaging.isNextPage()) {
            mPscServiceAdapter.loadMoreComplete();
            return;
        }
        mPscServiceAdapter.loadMoreEnd();
    }


}
