/*
 * Declares the order contract: one presenter covers submitting and previewing orders, vouchers,
 * lists and details, status and counts, confirming, cancelling, reordering, clearing cart goods
 * and points, while many small view interfaces each take one result type, so a screen implements
 * only what it shows. Order ids are Strings in most calls but ints in the point calls and the
 * my-order detail calls, so callers may need to convert between the two forms.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.order.PscOrderCount;
import com.bellator.psc.main.bean.order.PscOrderInfoProduct;
import com.bellator.psc.main.bean.order.PscOrderMainInfoBean;
import com.bellator.psc.main.bean.order.PscOrderPayStatus;
import com.bellator.psc.main.bean.order.PscOrderPreBean;
import com.bellator.psc.main.bean.order.PscOrderPreParam;
import com.bellator.psc.main.bean.order.PscOrderSubInfoBean;
import com.bellator.psc.main.bean.order.PscOrderVoucherParam;
import com.bellator.psc.main.bean.point.PscOrderPoint;
import com.bellator.psc.main.bean.request.PscOrderDetailRes;
import com.bellator.psc.main.bean.request.PscOrderListRes;
import com.bellator.psc.main.bean.request.PscOrderMainDetailRes;
import com.bellator.psc.main.bean.request.PscOrderMainListRes;
import com.bellator.psc.main.bean.request.PscOrderParam;
import com.bellator.psc.main.bean.request.PscOrderRes;
import com.bellator.psc.main.bean.request.PscOrderSubListRes;
import com.bellator.psc.main.bean.request.PscOrderVoucherListRes;

import java.util.List;

public interface PscOrderContract {
    interface Presenter extends BasePresenter {
        void submitOrder(PscOrderParam orderParam);

        /**
         * Preview and voucher requests each take their own parameter type; PscOrderPreBean is the
         * result type in OrderPreView.
         */
        void requestOrderPre(PscOrderPreParam orderParam);

        void requestOrderVoucher(PscOrderVoucherParam orderParam);

        void getOrderDetail(String orderId);

        /**
         * Status is a String and page an int; the list result type is declared in OrderCenterView.
         */
        void getOrderList(String status, int page);

        void getMainOrderDetail(String orderId);

        void getOrderStatus(String orderId);

        void countOrder();

        void confirmOrder(String orderId);

        /**
         * Besides the id, cancelling takes a free-text remark and an int orderType, while
         * OrderCancelView receives only an order id string.
         */
        void cancelOrder(String orderId, String remark, int orderType);

        /**
         * Reorders from the order's own PscOrderInfoProduct items, and OrderAgainView receives
         * only a boolean, not new cart contents.
         */
        void againOrder(List<PscOrderInfoProduct> products);

        /**
         * Takes PscProduct items rather than ids, so the caller passes the products it already
         * holds.
         */
        void clearCartGoods(List<PscProduct> pscProducts);

        /**
         * The show and get calls report to separate views.
         */
        void requestOrderSHowPoint(int orderId);

        void requestOrderGetPoint(int orderId);

        /**
         * The sub and main my-order lists take a status string and page, while their detail calls
         * take int ids, unlike getOrderDetail.
         */
        void getMySubOrderList(String status, int page);

        void getMySubOrderDetail(int orderId);

        void getMyMainOrderList(String status, int page);

        void getMyMainOrderDetail(int orderId);
    }

    interface View extends BaseView {
        void showData(PscOrderRes list);
    }

    interface OrderCenterView extends BaseView {
        void showOrderListData(PscOrderListRes list);
    }

    interface OrderMainDetailView extends BaseView {
        void showOrderMainDetail(PscOrderMainDetailRes mainDetailRes);
    }

    interface OrderDetailView extends BaseView {
        void showOrderDetail(PscOrderDetailRes detailRes);
    }

    interface OrderCancelView extends BaseView {
        void showOrderCancelView(String orderId);
    }

    interface OrderAgainView extends BaseView {
        void showOrderAgain(boolean data);
    }

    interface OrderConfirmView extends BaseView {
        void showOrderConfirmView(String orderId);
    }

    interface OrderCountView extends BaseView {
        void showOrderCountView(PscOrderCount orderCount);
    }

    interface OrderStatusCountView extends BaseView {
        void showOrderStatusView(PscOrderPayStatus cardRes);
    }

    interface OrderPreView extends BaseView {
        void showOrderPreView(PscOrderPreBean preBean);
    }

    interface OrderVoucherView extends BaseView {
        void showOrderVoucherView(PscOrderVoucherListRes listRes);
    }

    interface OrderShowPointView extends BaseView {
        void showOrderPointViewView(PscOrderPoint point);
    }

    interface OrderGetPointView extends BaseView {
        void showOrderGetPointView(PscOrderPoint point);
    }

    interface OrderMySubCenterView extends BaseView {
        void showOrderMySubListData(PscOrderSubListRes list);
    }

    interface OrderMySubDetailView extends BaseView {
        void showOrderMySubDetail(PscOrderSubInfoBean subInfoBean);
    }

    interface OrderMyMainCenterView extends BaseView {
        void showOrderMyMainListData(PscOrderMainListRes list);
    }

    interface OrderMyMainDetailView extends BaseView {
        void showOrderMyMainDetail(PscOrderMainInfoBean mainInfoBean);
    }

}
