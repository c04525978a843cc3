/*
 * Shows the user's orders under a row of status tabs and acts on each order's buttons. setTopData
 * records the chosen status and its alias, marks the matching tab, clears the rows and mPaging,
 * then asks PscOrderPresent for page 1. All and wait-pay tabs load main orders, others load sub
 * orders; the presenter answers through showOrderMyMainListData or showOrderMySubListData, which
 * append wrapped rows and store the new paging. Load-more and pull-to-refresh both go back through
 * getPageOrderList, where a null mPaging means start again at page 1. Row buttons are dispatched
 * by order status to cancel, pay, reorder, detail or after-sales screens.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.bellator.psc.R;
import com.bellator.psc.data.Paging;
import com.bellator.psc.main.adapter.PscOrderMainContentAdapter;
import com.bellator.psc.main.adapter.PscOrderTopAdapter;
import com.bellator.psc.main.bean.Inf.PscOrderBase;
import com.bellator.psc.main.bean.Inf.PscOrderMain;
import com.bellator.psc.main.bean.Inf.PscOrderSub;
import com.bellator.psc.main.bean.order.PscOrderMainListBean;
import com.bellator.psc.main.bean.order.PscOrderStateBean;
import com.bellator.psc.main.bean.order.PscOrderSubListBean;
import com.bellator.psc.main.bean.request.PscOrderMainListRes;
import com.bellator.psc.main.bean.request.PscOrderSubListRes;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.Event.PscApplyType;
import com.bellator.psc.main.common.Event.PscOrderState;
import com.bellator.psc.main.common.Event.PscPayFromType;
import com.bellator.psc.main.common.PscActivityUtils;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.bellator.psc.main.common.utils.PscOrderUtils;
import com.bellator.psc.main.common.utils.PscPopViewUtils;
import com.bellator.psc.main.present.PscOrderPresent;
import com.bellator.psc.main.present.contract.PscIHome;
import com.bellator.psc.main.present.contract.PscOrderContract;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * Acts as the view for main-order lists, sub-order lists and reorder results, and supplies
 * load-more requests to the content adapter.
 */
public class PscOrderCenterActivity extends BaseActivity implements PscOrderContract.OrderMyMainCenterView, PscOrderContract.OrderMySubCenterView,
        PscOrderContract.OrderAgainView, BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(id = R.id.fl_psc_order_back)
    FrameLayout mFlBack;
    @InjectView(id = R.id.rv_item_top)
    RecyclerView mRvOrderTop;
    @InjectView(id = R.id.rv_item_content)
    RecyclerView mRvOrderContent;
    @InjectView(id = R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @InjectView(id = R.id.ll_psc_no_order)
    LinearLayout mLlNoOrder;
    @InjectView(id = R.id.tv_psc_order_to_buy)
    TextView mTvOrderToBuy;
    /**
     * Alias of the current status, sent to the presenter with every page request and set only in
     * setTopData.
     */
    String alias;
    /**
     * Type of the selected tab; starts at 0 and is replaced by the intent extra before the first
     * load.
     */
    int status = 0;
    PscOrderPresent mPscOrderPresent;
    PscOrderMainContentAdapter mPscOrderContentAdapter;
    PscOrderTopAdapter mPscOrderTopAdapter;
    /**
     * Paging of the last loaded page; null means the next request fetches page 1, so every reset
     * sets it to null.
     */
    Paging mPaging;

    /**
     * The status travels as the "extra_psc_status" extra and must be a PscOrderState type value,
     * since setTopData resolves it with PscOrderState.valueOf.
     */
    public static void toActivity(Activity activity, int status) {
        Intent intent = new Intent(activity, PscOrderCenterActivity.class);
        intent.putExtra("extra_psc_status", status);
        PscActivityUtils.toActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All listeners, adapters and the status are set up here, before onResume calls
        // setTopData, which needs both adapters to exist.
        setViewData();
    }

    private void setViewData() {
        mFlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //去购买
        mTvOrderToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an event asking a fragment to show the category page, then closes this
                // screen so that page is visible.
                PscEventBus.postEvent("event_to_fragment", new PscAppAction("", PscApplyType.APPLY_CATE.getAlias(), 1, false));
                finish();
            }
        });

        //刷新
        mSmartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            // On releasing the pull header, paging and rows are reset so the reload starts at page
            // 1; without clearing, page 1 would be appended after the rows already shown.
            @Override
            public void onHeaderReleased(RefreshHeader header, int offset, int headerHeight) {
                super.onHeaderReleased(header, offset, headerHeight);
                mPaging = null;
                mPscOrderContentAdapter.setNewData(new ArrayList<>());
                getPageOrderList(alias);
            }
        });

        mPscOrderPresent = new PscOrderPresent(this, this);

        // Only stored here; the list itself is first loaded in onResume.
        status = getIntent().getIntExtra("extra_psc_status", 0);


        //订单内容
        mRvOrderContent.setLayoutManager(new LinearLayoutManager(this));
        mRvOrderContent.setNestedScrollingEnabled(false);
        mPscOrderContentAdapter = new PscOrderMainContentAdapter(this, new ArrayList<>());
        // Ties load-more to the content list; when the user scrolls to its end the adapter calls
        // onLoadMoreRequested.
        mPscOrderContentAdapter.setOnLoadMoreListener(this, mRvOrderContent);
        mPscOrderContentAdapter.setLoadMoreView(new CustomLoadMoreView());
        mPscOrderContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both main and sub rows are PscOrderBase, so one handler serves both kinds.
                PscOrderBase pscOrderBase = (PscOrderBase) mPscOrderContentAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_psc_order_btn_one://按钮1
                        dealTvListener(pscOrderBase, 0);
                        break;
                    case R.id.tv_psc_order_btn_two://按钮2
                        dealTvListener(pscOrderBase, 1);
                        break;
                    case R.id.ll_psc_order_container://跳转
                    case R.id.ll_psc_order_main_container://跳转
                        // Main orders open the detail screen with the state's type and order id;
                        // sub orders open the child detail screen with the state itself.
                        if (pscOrderBase.isMainOrder()) {
                            PscOrderDetailActivity.toActivity(PscOrderCenterActivity.this, PscOrderState.aliasOf(pscOrderBase.getStatus()).getType(),
                                    pscOrderBase.getOrderId());
                        } else {
                            PscOrderDetailChildActivity.toActivity(PscOrderCenterActivity.this, pscOrderBase.getOrderId(),
                                    PscOrderState.aliasOf(pscOrderBase.getStatus()), 1);
                        }
                        break;
                }
            }
        });
        mRvOrderContent.setAdapter(mPscOrderContentAdapter);

        //订单状态
        mRvOrderTop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvOrderTop.setNestedScrollingEnabled(false);
        mPscOrderTopAdapter = new PscOrderTopAdapter();
        mPscOrderTopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the tab's name switches status; the switch resets and reloads the
                // list through setTopData.
                if (view.getId() == R.id.tv_order_name) {
                    PscOrderStateBean orderStateBean = mPscOrderTopAdapter.getItem(position);
                    setTopData(orderStateBean.getPscEmOrder().getType());
                }
            }
        });
        mRvOrderTop.setAdapter(mPscOrderTopAdapter);

        // The tab order here follows getStateList.
        List<PscOrderStateBean> list = getStateList();
        mPscOrderTopAdapter.setNewData(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so coming back from payment, detail or cancel
        // reloads page 1 of the current tab.
        setTopData(status);
    }


    /**
     * Sets both status and alias, so later load-more calls keep requesting the same tab.
     */
    private void setTopData(int status) {
        this.status = status;
        // The alias is derived from the numeric status; getPageOrderList maps it back to a state
        // to pick the main or sub list.
        alias = PscOrderState.valueOf(status).getAlias();

        // Exactly the tabs whose type equals the status are marked selected; all others are
        // cleared, and notifyDataSetChanged below redraws them.
        for (PscOrderStateBean orderStateBean : mPscOrderTopAdapter.getData()) {
            if (orderStateBean.getPscEmOrder().getType() == status) {
                orderStateBean.setSelect(true);
            } else {
                orderStateBean.setSelect(false);
            }
        }

        if (!TextUtils.isEmpty(alias)) {
            // The status number is used directly as the tab's adapter position.
            mRvOrderTop.scrollToPosition(status);
        }

        mPscOrderTopAdapter.notifyDataSetChanged();
        // Clearing paging and rows here makes the request below fetch page 1 into an empty list.
        mPaging = null;
        mPscOrderContentAdapter.setNewData(new ArrayList<>());
        getPageOrderList(alias);
    }

    /**
     * Computes the page from mPaging: null gives 1; a page of 2 with a next page gives 3; no next
     * page shows a toast, ends load-more and sends nothing.
     */
    public void getPageOrderList(String alias) {
        int currentPage = 1;
        if (mPaging != null) {
            if (!mPaging.isNextPage()) {
                ToastUtil.showToast(mContext, "已经没有数据了");
                mPscOrderContentAdapter.loadMoreEnd();
                return;
            }
            currentPage = mPaging.getPage() + 1;
        }

        // All and wait-pay tabs ask for main orders; every other state asks for sub orders, so
        // which callback answers depends on this choice.
        switch (PscOrderState.aliasOf(alias)) {
            case ORDER_ALL://全部
            case ORDER_WAIT_PAY://待付款
                mPscOrderPresent.getMyMainOrderList(alias, currentPage);
                break;
            default:
                mPscOrderPresent.getMySubOrderList(alias, currentPage);
                break;
        }


    }

    /**
     * 按钮处理
     *
     * @param iHome
     */
    private void dealTvListener(PscIHome iHome, int index) {
        //index=0为左边按钮，index=1为右边按钮
        PscOrderBase pscOrderBase = (PscOrderBase) iHome;
        // Button meaning depends on the order's status; states not listed here make both buttons
        // do nothing.
        switch (PscOrderState.aliasOf(pscOrderBase.getStatus())) {
            case ORDER_WAIT_PAY://待付款
                if (index == 0) {
                    toCancelOrder(pscOrderBase);
                } else {
                    toOrderPay(pscOrderBase);
                }
                break;
            case ORDER_WAIT_DELIVER://待配货
                if (index == 0) {
                    toCancelOrder(pscOrderBase);
                } else {
                    toOrderAgain(pscOrderBase);
                }
                break;
            case ORDER_WAIT_ACCEPT://待收货
                if (index == 0) {
                    ToastUtil.showToast("查看物流");
                } else {
                    PscOrderDetailChildActivity.toActivity((Activity) mContext, pscOrderBase.getOrderId(),
                            PscOrderState.aliasOf(pscOrderBase.getStatus()), 1);
                }
                break;
            case ORDER_WAIT_COMMENT://待评价
                if (index == 0) {
                    ToastUtil.showToast("去评价");
                } else {
                    toOrderAgain(pscOrderBase);
                }
                break;

            case ORDER_DONE://已完成
                // A done order with payStatus 0 only reacts to the right button, which opens
                // payment; paid ones use left for after-sales and right for reorder.
                if (pscOrderBase.getPayStatus() == 0) {
                    if (index == 1) {
                        toOrderPay(pscOrderBase);
                    }
                } else {
                    if (index == 0) {
                        ToastUtil.showToast("申请售后");
                        // The after-sales screen gets the order id converted to an int.
                        PscServiceApplyActivity.toActivity((Activity) mContext, false, TypeConverter.stringToInt(pscOrderBase.getOrderId()));
                    } else {
                        ToastUtil.showToast("再来一单");
                        toOrderAgain(pscOrderBase);
                    }
                }

                break;
            case ORDER_CANCEL://已取消
                // For cancelled orders both buttons reorder.
                toOrderAgain(pscOrderBase);
                break;
        }

    }

    //取消订单
    private void toCancelOrder(PscOrderBase pscOrderBase) {
        // Main orders are cancelled by their order id and sub orders by their child id.
        String orderId = pscOrderBase.isMainOrder() ? pscOrderBase.getOrderId() : pscOrderBase.getOrderId_child();
        PscPopViewUtils.showOrderReasonDialog(mContext, orderId, 1, new PscOrderContract.OrderCancelView() {
            @Override
            public void showOrderCancelView(String msg) {
                ToastUtil.showToast("取消成功！");
                // After cancelling, the list switches to the tab of the order's own status, not
                // necessarily the tab the user was on: cancelling a wait-pay order from the all
                // tab moves to the wait-pay tab.
                PscOrderState pscOrderState = PscOrderState.aliasOf("" + pscOrderBase.getStatus());
                setTopData(pscOrderState.getType());
            }

            @Override
            public void dismissDialog() {

            }

            @Override
            public void setDialogMsg(String msg) {

            }
        });
    }

    //去付款
    private void toOrderPay(PscOrderBase pscOrderBase) {
        // Builds the payment request from the order's id, serial number, real total and creation
        // time, marked as coming from the order list.
        PscCashierActivity.toActivity((Activity) mContext, PscOrderUtils.getPayOrder(pscOrderBase.getOrderId(), pscOrderBase.getOrderSn(),
                pscOrderBase.getTotal_real_price(), PscPayFromType.PAY_FROM_ORDER, 1, pscOrderBase.getCreated()));
    }

    //再来一单
    private void toOrderAgain(PscOrderBase pscOrderBase) {
        // Sends the order's products to be ordered again; the result comes back through
        // showOrderAgain.
        if (pscOrderBase != null) {
            mPscOrderPresent.againOrder(pscOrderBase.getProducts());
        }
    }

    //获取状态
    private List<PscOrderStateBean> getStateList() {
        List<PscOrderStateBean> list = new ArrayList<PscOrderStateBean>();
        list.add(new PscOrderStateBean(PscOrderState.ORDER_ALL));
        list.add(new PscOrderStateBean(PscOrderState.ORDER_WAIT_PAY));
        list.add(new PscOrderStateBean(PscOrderState.ORDER_WAIT_DELIVER));
        list.add(new PscOrderStateBean(PscOrderState.ORDER_WAIT_ACCEPT));
        list.add(new PscOrderStateBean(PscOrderState.ORDER_DONE));
        list.add(new PscOrderStateBean(PscOrderState.ORDER_CANCEL));
        return list;
    }


    /**
     * 再单
     *
     * @param isSuccess
     */
    @Override
    public void showOrderAgain(boolean isSuccess) {
        // On success this screen closes and the cart opens; on failure the user is told the goods
        // are no longer valid.
        if (isSuccess) {
            finish();
            PscCartActivity.toActivity(this);
        } else {
            ToastUtil.showToast("商品失效,请重新加入购物车！");
        }
    }

    /**
     * 加载页面
     */
    @Override
    public void onLoadMoreRequested() {
        // Uses the current alias; mPaging decides which page follows.
        getPageOrderList(alias);
    }


    /**
     * 母单数据
     *
     * @param orderListBean
     */
    @Override
    public void showOrderMyMainListData(PscOrderMainListRes orderListBean) {
        // Results arriving after the screen is finished are dropped so no views are touched.
        if (CommonUtils.isActivityFinished(this)) {
            return;
        }
        if (orderListBean != null && orderListBean.getList() != null) {
            // An empty list with no rows loaded shows the no-order view; with rows loaded it ends
            // load-more. Both return before mPaging is updated, so the previous paging state stays.
            if (orderListBean.getList().size() > 0) {
                mRvOrderContent.setVisibility(View.VISIBLE);
                mLlNoOrder.setVisibility(View.GONE);
            } else {
                showEmptyPage();
                return;
            }
            if (orderListBean.getList() != null && orderListBean.getList().size() > 0) {
                // Each bean is wrapped in a PscOrderMain so the adapter holds the common
                // PscOrderBase rows the click handlers expect.
                for (PscOrderMainListBean pscOrderMainListBean : orderListBean.getList()) {
                    PscOrderMain pscOrderMain = new PscOrderMain();
                    pscOrderMain.setObj(pscOrderMainListBean);
                    mPscOrderContentAdapter.addData(pscOrderMain);
                }
            }

            // Paging is replaced by the response's; a null paging or no next page ends load-more,
            // so the next scroll sends no request.
            mPaging = orderListBean.getPaging();
            if (mPaging != null && mPaging.isNextPage()) {
                mPscOrderContentAdapter.loadMoreComplete();
            } else {
                mPscOrderContentAdapter.loadMoreEnd();
            }
        } else {
            // A null response or list hides the rows and shows the no-order view even when earlier
            // pages were loaded, and marks load-more as failed.
            mRvOrderContent.setVisibility(View.GONE);
            mLlNoOrder.setVisibility(View.VISIBLE);
            mPscOrderContentAdapter.loadMoreFail();
        }
    }

    /**
     * An empty page: the no-order view when no rows are loaded, else the end of load-more.
     */
    private void showEmptyPage() {
        // On page 1 the list was just cleared, so an empty first page shows the no-order view
        // while an empty later page only stops load-more.
        if (mPscOrderContentAdapter.getData().isEmpty()) {
            mRvOrderContent.setVisibility(View.GONE);
            mLlNoOrder.setVisibility(View.VISIBLE);
            mPscOrderContentAdapter.loadMoreFail();
        } else {
            mPscOrderContentAdapter.loadMoreEnd();
        }
    }

    /**
     * 子单数据
     *
     * @param orderListBean
     */
    @Override
    public void showOrderMySubListData(PscOrderSubListRes orderListBean) {
        // Same flow as the main-order callback, but rows are wrapped as PscOrderSub.
        if (CommonUtils.isActivityFinished(this)) {
            return;
        }
        if (orderListBean != null && orderListBean.getList() != null) {
            if (orderListBean.getList().size() > 0) {
                mRvOrderContent.setVisibility(View.VISIBLE);
                mLlNoOrder.setVisibility(View.GONE);
            } else {
                showEmptyPage();
                return;
            }
            if (orderListBean.getList() != null && orderListBean.getList().size() > 0) {
                for (PscOrderSubListBean pscOrderSubListBean : orderListBean.getList()) {
                    PscOrderSub pscOrderSub = new PscOrderSub();
                    pscOrderSub.setObj(pscOrderSubListBean);
                    // Rows are appended, so page 2 lands after page 1; resets must clear the
                    // adapter first.
                    mPscOrderContentAdapter.addData(pscOrderSub);
                }
            }

            // Paging from this response drives the next load-more page number.
            mPaging = orderListBean.getPaging();
            if (mPaging != null && mPaging.isNextPage()) {
                mPscOrderContentAdapter.loadMoreComplete();
            } else {
                mPscOrderContentAdapter.loadMoreEnd();
            }
        } else {
            mRvOrderContent.setVisibility(View.GONE);
            mLlNoOrder.setVisibility(View.VISIBLE);
            mPscOrderContentAdapter.loadMoreFail();
        }
    }


    /**
     * Dialog messages from the presenter are ignored here.
     */
    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain every view id injected into the fields above.
        return R.layout.activity_psc_order;
    }

}
