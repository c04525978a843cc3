/*
 * Shows a paged list of pre-sale orders, filtered by a state chosen from a strip of four tabs at
 * the top. The starting state comes from the intent. Each resume or tab tap runs setTopData, which
 * marks the matching tab, clears the list and paging, and asks the presenter for page 1. Load-more
 * callbacks call getPageOrderList again, which reads the stored mPaging to pick the next page or
 * stop. The presenter replies through showOrderPreSaleViewList, which appends orders and stores
 * the new paging. Item buttons act on each order's status: share, pay, buy again or open the
 * detail screen.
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
import com.bellator.psc.R;
import com.bellator.psc.data.Paging;
import com.bellator.psc.main.adapter.PscOrderPreSaleAdapter;
import com.bellator.psc.main.adapter.PscOrderPreSaleTopAdapter;
import com.bellator.psc.main.bean.PscShare;
import com.bellator.psc.main.bean.order.PscOrderPreSaleStateBean;
import com.bellator.psc.main.bean.presale.PscOrderPreSaleBean;
import com.bellator.psc.main.bean.request.PscOrderPreSaleListRes;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.Event.PscApplyType;
import com.bellator.psc.main.common.Event.PscOrderPreSaleOrderState;
import com.bellator.psc.main.common.Event.PscOrderPreSaleState;
import com.bellator.psc.main.common.PscActivityUtils;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.bellator.psc.main.common.utils.PscOrderUtils;
import com.bellator.psc.main.common.utils.PscPopViewUtils;
import com.bellator.psc.main.common.view.MyGridLayoutManager;
import com.bellator.psc.main.present.PscPreSalePresent;
import com.bellator.psc.main.present.contract.PscPreSaleContract;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscOrderPreSaleCenterActivity extends BaseActivity implements PscPreSaleContract.OrderPreSaleViewList, BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(id = R.id.fl_psc_order_back)
    FrameLayout mFlBack;

    @InjectView(id = R.id.tv_psc_order_to_buy)
    TextView mTvOrderToBuy;

    @InjectView(id = R.id.rv_item_content)
    RecyclerView mRvOrderContent;

    @InjectView(id = R.id.rv_item_top)
    RecyclerView mRvOrderTop;

    @InjectView(id = R.id.ll_psc_no_order)
    LinearLayout mLlNoOrder;

    /**
     * The content adapter holds the orders loaded so far for the current state, and the top
     * adapter holds the four state tabs.
     */
    PscOrderPreSaleAdapter mPscOrderPreSaleAdapter;
    PscOrderPreSaleTopAdapter mPscOrderTopAdapter;

    PscPreSalePresent mPscPreSalePresent;

    /**
     * Null means no page has been loaded yet for the current state. It is set from each non-empty
     * reply, cleared in setTopData and read by getPageOrderList to pick the next page.
     */
    Paging mPaging;

    /**
     * This is the selected state's type. It is read from the intent with a default of 0 and
     * replaced by setTopData on each tab tap.
     */
    int status = 0;//查询状态
    /**
     * This is the alias of the selected state, kept so that load-more requests query the same
     * filter as the first page.
     */
    String alias;
    /**
     * Passes the state type as "extra_psc_status", which setViewData reads back with a default of
     * 0.
     */
    public static void toActivity(Activity activity, int status) {
        Intent intent = new Intent(activity, PscOrderPreSaleCenterActivity.class);
        intent.putExtra("extra_psc_status", status);
        PscActivityUtils.toActivity(activity, intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_order_pre_sale;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        mFlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvOrderToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an app action carrying the category apply type's alias, then closes this
                // screen.
                PscEventBus.postEvent("event_to_fragment",
                        new PscAppAction("", PscApplyType.APPLY_CATE.getAlias(), 1,
                                false));
                finish();
            }
        });
        mPscPreSalePresent = new PscPreSalePresent(this, this);
        // Only stored here. The first request is made in onResume, which calls setTopData, so the
        // tab list must be filled (below) before the first resume.
        status = getIntent().getIntExtra("extra_psc_status", 0);
        mRvOrderContent.setLayoutManager(new LinearLayoutManager(this));
        mRvOrderContent.setNestedScrollingEnabled(false);
        mPscOrderPreSaleAdapter = new PscOrderPreSaleAdapter();
        // Binds load-more to the content list, and the adapter calls onLoadMoreRequested when the
        // user scrolls to the end.
        mPscOrderPreSaleAdapter.setOnLoadMoreListener(this, mRvOrderContent);
        mPscOrderPreSaleAdapter.setLoadMoreView(new CustomLoadMoreView());//默认加载更多
        mPscOrderPreSaleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The first button passes index 0 and the second passes 1, and dealTvListener
                // chooses the action from that index. Tapping the container opens the order
                // detail.
                switch (view.getId()) {
                    case R.id.tv_psc_order_btn_one:
                        dealTvListener(mPscOrderPreSaleAdapter.getItem(position), 0);
                        break;
                    case R.id.tv_psc_order_btn_two:
                        dealTvListener(mPscOrderPreSaleAdapter.getItem(position), 1);
                        break;
                    case R.id.ll_psc_order_container:
                        toOrderViewInfo(mPscOrderPreSaleAdapter.getItem(position));
                        break;
                }
            }
        });
        mRvOrderContent.setAdapter(mPscOrderPreSaleAdapter);

        // A four-column grid, matching the four tabs built by getStateList.
        mRvOrderTop.setLayoutManager(new MyGridLayoutManager(this, 4));
        mRvOrderTop.setNestedScrollingEnabled(false);
        mPscOrderTopAdapter = new PscOrderPreSaleTopAdapter();
        mPscOrderTopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_order_name:
                        PscOrderPreSaleStateBean item = mPscOrderTopAdapter.getItem(position);
                        // Tapping a tab reloads the list from page 1 under that tab's state type.
                        setTopData(item.getPreSaleState().getType());
                        break;
                }
            }
        });
        mRvOrderTop.setAdapter(mPscOrderTopAdapter);

        List<PscOrderPreSaleStateBean> list = getStateList();
        // Tabs appear in the order all, going, success, fail.
        mPscOrderTopAdapter.setNewData(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the current state from page 1, so orders changed on other screens
        // show up when the user comes back.
        setTopData(status);
    }

    /**
     * 设置top数据
     *
     */
    private void setTopData(int pageType) {
        status = pageType;
        // Maps the numeric type to its state and keeps the alias for every request on this tab.
        alias = PscOrderPreSaleState.valueOf(status).getAlias();
        // Only the tab whose type equals status is marked selected, and all others are cleared.
        for (PscOrderPreSaleStateBean bean : mPscOrderTopAdapter.getData()) {
            if (bean.getPreSaleState().getType() == status) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
        }
        if (!TextUtils.isEmpty(alias)) {
            // Scrolls the tab strip using the state type as the position, and is skipped when the
            // alias is empty.
            mRvOrderTop.scrollToPosition(status);
        }
        mPscOrderTopAdapter.notifyDataSetChanged();

        // Clearing mPaging makes the next request ask for page 1. It also makes an empty reply
        // count as an empty first page in showOrderPreSaleViewList.
        mPaging = null;
        // Old orders are dropped before the request, so the reply's orders are appended to an
        // empty list.
        mPscOrderPreSaleAdapter.setNewData(new ArrayList<PscOrderPreSaleBean>());
        getPageOrderList(alias);
    }

    /**
     * TEST PAY DATA
     *
     * @param alias
     * @return
     */
    private List<PscOrderPreSaleBean> getTestData(String alias) {
        List<PscOrderPreSaleBean> list = new ArrayList<>();
        switch (PscOrderPreSaleState.aliasOf(alias)) {
            case ORDER_PRE_SALE_GOING:
                list.add(new PscOrderPreSaleBean(PscOrderPreSaleState.ORDER_PRE_SALE_GOING.getAlias()));
                break;
            case ORDER_PRE_SALE_SUC:
                list.add(new PscOrderPreSaleBean(PscOrderPreSaleState.ORDER_PRE_SALE_SUC.getAlias()));
                break;
            case ORDER_PRE_SALE_FAIL:
                list.add(new PscOrderPreSaleBean(PscOrderPreSaleState.ORDER_PRE_SALE_FAIL.getAlias()));
                break;
            default:
                list.add(new PscOrderPreSaleBean(PscOrderPreSaleState.ORDER_PRE_SALE_GOING.getAlias()));
                list.add(new PscOrderPreSaleBean(PscOrderPreSaleState.ORDER_PRE_SALE_SUC.getAlias()));
                list.add(new PscOrderPreSaleBean(PscOrderPreSaleState.ORDER_PRE_SALE_FAIL.getAlias()));
                break;
        }
        return list;
    }

    /**
     * 获取状态列表数据
     *
     * @return
     */
    private List<PscOrderPreSaleStateBean> getStateList() {
        List<PscOrderPreSaleStateBean> list = new ArrayList<>();
        list.add(new PscOrderPreSaleStateBean(PscOrderPreSaleState.ORDER_ALL));
        list.add(new PscOrderPreSaleStateBean(PscOrderPreSaleState.ORDER_PRE_SALE_GOING));
        list.add(new PscOrderPreSaleStateBean(PscOrderPreSaleState.ORDER_PRE_SALE_SUC));
        list.add(new PscOrderPreSaleStateBean(PscOrderPreSaleState.ORDER_PRE_SALE_FAIL));

        return list;

    }

    /**
     * 获取订单数据
     */
    public void getPageOrderList(String alias) {
        // Example: if the stored paging says page 2 and another page exists, page 3 is requested.
        // If no page follows, a toast is shown and load-more ends with no request.
        int page = 1;
        if (mPaging != null) {
            if (!mPaging.isNextPage()) {
                ToastUtil.showToast(mContext, "已经没有数据了");
                mPscOrderPreSaleAdapter.loadMoreEnd();
                return;
            } else {
                page = mPaging.getPage() + 1;
            }
        }
        mPscPreSalePresent.requestPreSaleOrderList(alias, page);
    }

    /**
     * 处理订单点击事件
     *
     * @param position
     */
    private void dealTvListener(PscOrderPreSaleBean bean, int position) {
        // The order_status string is converted to an int and mapped to an order state. The
        // position argument is the button index (0 or 1), not a list position.
        PscOrderPreSaleOrderState orderState = PscOrderPreSaleOrderState.valueOf(TypeConverter.stringToInt(bean.getOrder_status()));
        switch (orderState) {
            // For closed or refunded orders, either button opens the detail screen.
            case ORDER_PRE_SALE_CLOSE:
            case ORDER_PRE_SALE_REFUND_GOING:
            case ORDER_PRE_SALE_REFUND_SUC:
                toOrderViewInfo(bean);
                break;
            case ORDER_PRE_SALE_WAIT_PAY:
                if (position == 0) {
                    PscPopViewUtils.shareUrl(this, new PscShare("拼食材", bean.getCover(), bean.getCover(), bean.getName()));
                } else {
                    // Payment opens the cashier only while time remains. Otherwise a toast is
                    // shown and nothing opens.
                    if (bean.getRemain_time() > 0)
                        PscCashierActivity.toActivity((Activity) mContext, PscOrderUtils.getPayOrderPreSale(bean.getId(), bean.getPresale_price(), bean.getRemain_time()));
                    else {
                        ToastUtil.showToast("订单支付超时!");
                    }
                }
                break;
            // For orders waiting to ship or done, button 0 shares and button 1 opens the product
            // again. States not listed in this switch do nothing.
            case ORDER_PRE_SALE_WAIT_DELIVER:
            case ORDER_PRE_SALE_DONE:
                if (position == 0) {
                    PscPopViewUtils.shareUrl(this, new PscShare("拼食材", bean.getCover(), bean.getCover(), bean.getName()));
                } else {
                    toOrderAgain(bean);
                }
        }
    }

    /**
     * 继续购买
     *
     * @param bean
     */
    private void toOrderAgain(PscOrderPreSaleBean bean) {
        PscProductDetailActivity.toActivity((Activity) mContext, bean.getProduct_id());
    }

    /**
     * 查看订单详情
     *
     * @param bean
     */
    private void toOrderViewInfo(PscOrderPreSaleBean bean) {
        // The detail screen receives the bean's status, its order status as an int, and the order
        // id.
        PscOrderPreDetailActivity.toActivity((Activity) mContext, bean.getStatus(), TypeConverter.stringToInt(bean.getOrder_status()), bean.getId());
    }


    @Override
    public void onLoadMoreRequested() {
        // Uses the stored alias, so the next page stays on the current tab's filter.
        getPageOrderList(alias);
    }

    @Override
    public void showOrderPreSaleViewList(PscOrderPreSaleListRes res) {
        // A reply that arrives after the screen has closed is dropped.
        if (CommonUtils.isActivityFinished(this)) {
            return;
        }

        // A missing reply or list shows the empty view and fails load-more, even when orders were
        // already shown.
        if (res == null || res.getList() == null) {
            mRvOrderContent.setVisibility(View.GONE);
            mLlNoOrder.setVisibility(View.VISIBLE);
            mPscOrderPreSaleAdapter.loadMoreFail();
            return;
        }

        // An empty first page also shows the empty view and fails load-more, and nothing is
        // appended. An empty later page ends load-more and keeps the loaded orders.
        if (res.getList().size() > 0) {
            mRvOrderContent.setVisibility(View.VISIBLE);
            mLlNoOrder.setVisibility(View.GONE);
        } else {
            if (mPaging != null) {
                mPscOrderPreSaleAdapter.loadMoreEnd();
                return;
            }
            mRvOrderContent.setVisibility(View.GONE);
            mLlNoOrder.setVisibility(View.VISIBLE);
            mPscOrderPreSaleAdapter.loadMoreFail();
            return;
        }

        if (res.getList() != null && res.getList().size() > 0) {
            for (PscOrderPreSaleBean bean : res.getList()) {
                mPscOrderPreSaleAdapter.addData(bean);
            }
        }

        // Example: if the paging reports a next page, loadMoreComplete lets the adapter ask again.
        // If it is null or reports no next page, loadMoreEnd stops further requests.
        mPaging = res.getPaging();
        if (mPaging != null && mPaging.isNextPage()) {
            mPscOrderPreSaleAdapter.loadMoreComplete();
        } else {
            mPscOrderPreSaleAdapter.loadMoreEnd();
        }
    }

    @Override
    public void setDialogMsg(String msg) {

    }
}
