/*
 * Declares the calls for the service-order screens: one Presenter whose six request methods line
 * up by name with six view interfaces that receive the results, for example requestServiceGoods
 * with ServiceGoodsView and requestServiceRefundOrderInfo with ServiceRefundOrderInfoView. A
 * screen implements only the view it needs, and every view extends BaseView.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.request.PscServiceGoodsListRes;
import com.bellator.psc.main.bean.request.PscServiceOrderListRes;
import com.bellator.psc.main.bean.request.PscServiceRefuntOrderListRes;
import com.bellator.psc.main.bean.request.PscServiceRefuntReasonRes;
import com.bellator.psc.main.bean.service.PscServiceRefundGoodParam;
import com.bellator.psc.main.bean.service.PscServiceRefuntOrderInfo;

public interface PscServiceContract {

    interface Presenter extends BasePresenter {

        void requestServiceGoods(String name, int orderDetailId);

        /**
         * Takes only a page number, and the result comes back through ServiceOrderListView as one
         * PscServiceOrderListRes.
         */
        void requestServiceOrderList(int page);

        void requestServiceReason();

        void requestServiceRefundGoods(PscServiceRefundGoodParam refundGoodParam);

        /**
         * Takes a type string along with the page, and the list comes back through
         * ServiceRefundOrderListView.
         */
        void requestServiceRefundOrderList(String type, int page);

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
         * Receives only an int id rather than a response object.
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
