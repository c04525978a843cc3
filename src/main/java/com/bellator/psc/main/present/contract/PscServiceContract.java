package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.request.PscServiceGoodsListRes;
import com.bellator.psc.main.bean.request.PscServiceOrderListRes;
import com.bellator.psc.main.bean.request.PscServiceRefuntOrderListRes;
import com.bellator.psc.main.bean.request.PscServiceRefuntReasonRes;
import com.bellator.psc.main.bean.service.PscServiceRefundGoodParam;
import com.bellator.psc.main.bean.service.PscServiceRefuntOrderInfo;

/**
 * One presenter serves several narrow views, each carrying a single callback, so a screen
 * implements only the result it shows.
 */
public interface PscServiceContract {

    interface Presenter extends BasePresenter {

        void requestServiceGoods(String inputStr, int pageNum);

        /**
         * Takes a numeric order id, while the two list requests take a search string and a page
         * number.
         */
        void requestServiceOrderList(int orderId);

        void requestServiceReason();

        void requestServiceRefundGoods(PscServiceRefundGoodParam refundGoodParam);

        void requestServiceRefundOrderList(String inputStr, int pageNum);

        void requestServiceRefundOrderInfo(int refundId);

    }

    interface ServiceGoodsView extends BaseView {
        void showServiceGoodsView(PscServiceGoodsListRes goodsListRes);
    }

    interface ServiceReasonView extends BaseView {
        void showServiceReasonView(PscServiceRefuntReasonRes refundReason);
    }


    interface ServiceRefundGoodsView extends BaseView {
        /**
         * Receives a bare int rather than a result bean.
         */
        void showServiceRefundGoodsView(int id);
    }

    interface ServiceOrderListView extends BaseView {
        void showServiceOrderListView(PscServiceOrderListRes PscServiceOrderListRes);
    }

    interface ServiceRefundOrderListView extends BaseView {
        void showServiceRefundOrderListView(PscServiceRefuntOrderListRes refundOrderListRes);
    }

    interface ServiceRefundOrderInfoView extends BaseView {
        void showServiceRefundOrderInfoView(PscServiceRefuntOrderInfo refundOrderInfo);
    }



}
