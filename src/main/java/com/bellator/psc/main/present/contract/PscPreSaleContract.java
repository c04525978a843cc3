/*
 * Declares the pre-sale contract: the presenter lists pre-sale goods, previews and creates a
 * pre-sale order, fetches visitors, lists, counts, shows and cancels pre-sale orders. Each step
 * has its own view interface with one result type. requestPreOrder takes a generic base parameter
 * over goods parameters while requestCreateOrder takes a separate PscOrderPreParam, so the two
 * steps are built from different types.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.presale.PscOrderPreBaseParam;
import com.bellator.psc.main.bean.presale.PscOrderPreCreateResult;
import com.bellator.psc.main.bean.presale.PscOrderPreGoodsParam;
import com.bellator.psc.main.bean.presale.PscOrderPreParam;
import com.bellator.psc.main.bean.presale.PscOrderPreResult;
import com.bellator.psc.main.bean.presale.PscOrderPreSaleCountBean;
import com.bellator.psc.main.bean.presale.PscOrderPreSaleInfoBean;
import com.bellator.psc.main.bean.presale.PscOrderPreVisitor;
import com.bellator.psc.main.bean.presale.PscPreSaleVisitorParam;
import com.bellator.psc.main.bean.request.PscOrderPreSaleListRes;
import com.bellator.psc.main.bean.request.PscPreSaleListRes;

import java.util.List;

public interface PscPreSaleContract {
    interface Presenter extends BasePresenter {
        void requestPreSaleList(int page);

        /**
         * The generic PscOrderPreBaseParam is typed to PscOrderPreGoodsParam here, so only that
         * goods parameter type fits.
         */
        void requestPreOrder(PscOrderPreBaseParam<PscOrderPreGoodsParam> orderPreParam);

        /**
         * This PscOrderPreParam is the presale package's type, not the one of the same name under
         * bean.order used by PscOrderContract.
         */
        void requestCreateOrder(PscOrderPreParam orderPreParam);

        void requestVisitor(PscPreSaleVisitorParam visitorParam);

        void requestPreSaleOrderList(String status, int page);

        void requestPreSaleOrderInfo(String orderId);

        void countOrder();

        /**
         * Takes the same id, remark and int type arguments as PscOrderContract.cancelOrder, and
         * OrderPreCancelView receives only an id string.
         */
        void cancelOrder(String orderId, String remark, int type);
    }

    interface PreSaleListView extends BaseView {
        void showPreSaleListView(PscPreSaleListRes pscPreSaleListRes);
    }

    interface PreOrderView extends BaseView {
        void showPreOrderView(PscOrderPreResult preBean);
    }

    interface CreateOrderView extends BaseView {
        void showCreateOrderView(PscOrderPreCreateResult preCreateResult);
    }

    interface OrderVisitorView extends BaseView {
        /**
         * Receives a list, so several visitors can come back from one request.
         */
        void showOrderVisitorView(List<PscOrderPreVisitor> pscOrderPreVisitors);
    }

    interface OrderPreSaleViewList extends BaseView {
        void showOrderPreSaleViewList(PscOrderPreSaleListRes preSaleListRes);
    }

    interface OrderPreCountView extends BaseView {
        void showOrderPreCountView(PscOrderPreSaleCountBean preSaleCountBean);
    }

    interface OrderPreCancelView extends BaseView {
        void showOrderPreCancelView(String orderId);
    }

    interface OrderPreSaleViewInfo extends BaseView {
        void showOrderPreSaleViewInfo(PscOrderPreSaleInfoBean preSaleInfoBean);
    }

}
