/*
 * Drives the pre-sale screens: listing pre-sale items, pricing and creating pre-sale orders,
 * listing, counting, viewing and cancelling those orders, and fetching visitor data. Each request
 * method posts a Param with its own event name and parse type. The @OnEvent handler of the same
 * name passes the parsed data to the view only if mView implements the matching PscPreSaleContract
 * sub-interface; otherwise a successful reply is dropped. A reply without data goes to
 * showErrorToast with the server's message. The item list and visitor requests use getParam, and
 * the others use token instances.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.Response;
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
import com.bellator.psc.main.common.PscAppConfig;
import com.bellator.psc.main.common.PscEvents;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscPreSaleContract;
import com.bellator.psc.task.reset.Param;

import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

public class PscPreSalePresent  extends BaseImpPresenter implements PscPreSaleContract.Presenter{

    public PscPreSalePresent(Context mContext, BaseView mView) {
        super(mContext, mView);
    }

    /**
     * Builds a plain Param with a token field and the fixed supplier id. The token is the login
     * token when a user is logged in and an empty string otherwise, so the request is still sent
     * for a guest.
     */
    private Param getParam(){
        Param param = Param.newInstance();
        // Login state and token are read through the application context, not mContext.
        if(BooleanConfig.isUserLogin(OrderApplication.getContext())){
            param.addUrlParam("token",BooleanConfig.getLoginToken(OrderApplication.getContext()));
        }else {
            param.addUrlParam("token","");
        }
        param.addUrlParam("supplier_id",PscAppConfig.SUPPLY_ID);
        return param;
    }

    @Override
    public void requestPreSaleList(int page) {
        // Paged with the shared PscEvents.PAGE_LIMIT, and built on getParam rather than
        // newTokenInstance, unlike the order calls below.
        postEvent(false, getParam()
                .addUrlParam("page", page)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PRE_SALE_GET_LIST)
                .setEventName("event_rest_scm_client_pre_sale_get_list")
                .setConvertType(Response.getType(PscPreSaleListRes.class)));
    }

    @OnEvent(name = "event_rest_scm_client_pre_sale_get_list", onBefore = false, ui = true)
    public void showPreSaleList(Response<PscPreSaleListRes> response){
        // Any reply without data reaches showErrorToast, whatever interface the view implements.
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscPreSaleContract.PreSaleListView) {
                ((PscPreSaleContract.PreSaleListView) mView).showPreSaleListView(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @Override
    public void requestPreOrder(PscOrderPreBaseParam<PscOrderPreGoodsParam> baseParam) {
        // baseParam is converted into request fields and sent as a JSON body, and the
        // PscOrderPreResult reply goes to showPreOrder.
        postEvent(true, Param.newTokenInstance()
                .convertParam(baseParam)
                .setRequestType(Param.RequestType.JSON)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PRE_SALE_PRE_ORDER)
                .setEventName("event_rest_scm_client_pre_sale_pre_order")
                .setConvertType(Response.getType(PscOrderPreResult.class)));
    }

    @OnEvent(name = "event_rest_scm_client_pre_sale_pre_order", onBefore = false, ui = true)
    public void showPreOrder(Response<PscOrderPreResult> response){
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscPreSaleContract.PreOrderView) {
                ((PscPreSaleContract.PreOrderView) mView).showPreOrderView(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @Override
    public void requestCreateOrder(PscOrderPreParam baseParam) {
        // Same JSON form as requestPreOrder, but it takes a PscOrderPreParam and posts to the
        // create-order URL; the PscOrderPreCreateResult goes to showCreateOrder.
        postEvent(true, Param.newTokenInstance()
                .convertParam(baseParam)
                .setRequestType(Param.RequestType.JSON)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PRE_SALE_CREATE_ORDER)
                .setEventName("event_rest_scm_client_pre_sale_create_order")
                .setConvertType(Response.getType(PscOrderPreCreateResult.class)));
    }

    @OnEvent(name = "event_rest_scm_client_pre_sale_create_order", onBefore = false, ui = true)
    public void showCreateOrder(Response<PscOrderPreCreateResult> response){
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscPreSaleContract.CreateOrderView) {
                ((PscPreSaleContract.CreateOrderView) mView).showCreateOrderView(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @Override
    public void requestPreSaleOrderList(String status , int page) {
        // status selects which orders are listed, and page and limit page the result like the item
        // list.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("status", status)
                .addUrlParam("page", page)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PRE_SALE_ORDER_LIST)
                .setEventName("event_rest_scm_client_pre_sale_order_list")
                .setConvertType(Response.getType(PscOrderPreSaleListRes.class)));
    }

    @OnEvent(name = "event_rest_scm_client_pre_sale_order_list", onBefore = false, ui = true)
    public void showOrderPreSaleList(Response<PscOrderPreSaleListRes> response){
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscPreSaleContract.OrderPreSaleViewList) {
                ((PscPreSaleContract.OrderPreSaleViewList) mView).showOrderPreSaleViewList(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @Override
    public void requestPreSaleOrderInfo(String orderId) {
        // Fetches one order by its id. The reply is parsed as PscOrderPreSaleInfoBean for
        // showOrderPreSaleViewInfo.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("id", orderId)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PRE_SALE_GET_ORDER_INFO)
                .setEventName("event_rest_scm_client_pre_sale_get_order_info")
                .setConvertType(Response.getType(PscOrderPreSaleInfoBean.class)));
    }

    @OnEvent(name = "event_rest_scm_client_pre_sale_get_order_info", onBefore = false, ui = true)
    public void showOrderPreSaleViewInfo(Response<PscOrderPreSaleInfoBean> response){
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscPreSaleContract.OrderPreSaleViewInfo) {
                ((PscPreSaleContract.OrderPreSaleViewInfo) mView).showOrderPreSaleViewInfo(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @Override
    public void countOrder() {
        // Sends nothing beyond the token, and the reply is parsed as PscOrderPreSaleCountBean for
        // showOrderCountView.
        postEvent(true,Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PRE_SALE_ORDER_GET_NUM_BY_STATUS)
                .setEventName("event_rest_scm_client_pre_sale_order_get_num_by_status")
                .setConvertType(Response.getType(PscOrderPreSaleCountBean.class)));
    }

    @OnEvent(name = "event_rest_scm_client_pre_sale_order_get_num_by_status", onBefore = false, ui = true)
    public void showOrderCountView(Response<PscOrderPreSaleCountBean> response){
        if (Response.isNotDataNull(response)) {
            if ( mView != null && mView instanceof PscPreSaleContract.OrderPreCountView) {
                ((PscPreSaleContract.OrderPreCountView) mView).showOrderPreCountView(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    /**
     * The order id, reason and type are added to the request. The reply is parsed as a bare Response.
     */
    @Override
    public void cancelOrder(String orderId, String reason, int type) {
        postEvent(true,Param.newTokenInstance()
                .addUrlParam("id", orderId)
                .addUrlParam("reason", reason)
                .addUrlParam("type", type)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PRE_SALE_ORDER_CANCEL)
                .setEventName("event_rest_scm_client_pre_sale_order_cancel")
                .setConvertType(Response.getType(Response.class)));
    }

    @OnEvent(name = "event_rest_scm_client_pre_sale_order_cancel", onBefore = false, ui = true)
    public void showOrderPreCancelCountView(Response response){
        // On success only response.getMsg() is forwarded to the view, because the reply was parsed
        // as a bare Response with no typed data.
        if (Response.isNotDataNull(response)) {
            if ( mView != null && mView instanceof PscPreSaleContract.OrderPreCancelView) {
                ((PscPreSaleContract.OrderPreCancelView) mView).showOrderPreCancelView(response.getMsg());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @Override
    public void requestVisitor(PscPreSaleVisitorParam baseParam) {
        // Combines getParam's token and supplier id with the converted PscPreSaleVisitorParam as a
        // JSON body. The reply is parsed as a list of PscOrderPreVisitor.
        postEvent(false, getParam()
                .convertParam(baseParam)
                .setRequestType(Param.RequestType.JSON)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PRE_SALE_VISITOR)
                .setEventName("event_rest_scm_client_pre_sale_visitor")
                .setConvertType(Response.getListOfType(PscOrderPreVisitor.class)));
    }

    @OnEvent(name = "event_rest_scm_client_pre_sale_visitor", onBefore = false, ui = true)
    public void showOrderVisitorView(Response<List<PscOrderPreVisitor>> response){
        if (Response.isNotDataNull(response)) {
            if ( mView != null && mView instanceof PscPreSaleContract.OrderVisitorView) {
                ((PscPreSaleContract.OrderVisitorView) mView).showOrderVisitorView(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }
}
