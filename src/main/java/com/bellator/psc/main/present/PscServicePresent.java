/*
 * Drives the return and refund screens: it fetches the product of one order line, the return
 * reasons, the orders eligible for return, return orders filtered by type and one return's
 * details, and it submits a return request. Every request method posts a token Param naming an
 * event, and the @OnEvent method with that name receives the converted Response. Each handler
 * forwards the payload only when mView implements the matching sub-interface of
 * PscServiceContract, so a screen receives only the replies it is built for. A failed check sends
 * the reply's message to showErrorToast. The list requests page with page and
 * PscEvents.PAGE_LIMIT.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.request.PscServiceGoodsListRes;
import com.bellator.psc.main.bean.request.PscServiceOrderListRes;
import com.bellator.psc.main.bean.request.PscServiceRefuntOrderListRes;
import com.bellator.psc.main.bean.request.PscServiceRefuntReasonRes;
import com.bellator.psc.main.bean.service.PscServiceRefundGoodParam;
import com.bellator.psc.main.bean.service.PscServiceRefuntOrderInfo;
import com.bellator.psc.main.common.PscEvents;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscServiceContract;
import com.bellator.psc.task.reset.Param;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * 服务
 */
public class PscServicePresent extends BaseImpPresenter implements PscServiceContract.Presenter {

    public PscServicePresent(Context context, BaseView mView) {
        super(context, mView);
    }

    /**
     * 退货商品请求
     */
    @Override
    public void requestServiceGoods(String name, int order_detail_id) {
        // The order line is identified by order_detail_id; name is sent along as a plain URL
        // parameter.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("name", name)
                .addUrlParam("order_detail_id", order_detail_id)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_RETURN_GET_ORDER_PRODUCT_DETAIL)
                .setEventName("event_rest_scm_client_order_return_get_order_product_detail")
                .setConvertType(Response.getType(PscServiceGoodsListRes.class)));
    }

    /**
     * 显示商品
     */
    @OnEvent(name = "event_rest_scm_client_order_return_get_order_product_detail", onBefore = false, ui = true)
    public void showServiceGoods(Response<PscServiceGoodsListRes> pscServiceGoodsListResResponse) {
        if (Response.isNotDataNull(pscServiceGoodsListResResponse)) {
            // A view without ServiceGoodsView drops the product data without any message.
            if (mView instanceof PscServiceContract.ServiceGoodsView) {
                ((PscServiceContract.ServiceGoodsView) mView).showServiceGoodsView(pscServiceGoodsListResResponse.getData());
            }
        } else {
            showErrorToast(pscServiceGoodsListResResponse.getMsg());
        }
    }

    /**
     * 请求退款原因
     */
    @Override
    public void requestServiceReason() {
        // Takes no parameters; the reasons come back as one PscServiceRefuntReasonRes object.
        postEvent(true, Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_RETURN_GET_REASON_TYPE)
                .setEventName("event_rest_scm_client_order_return_get_reason_type")
                .setConvertType(Response.getType(PscServiceRefuntReasonRes.class)));
    }

    /**
     * 显示退款原因
     */
    @OnEvent(name = "event_rest_scm_client_order_return_get_reason_type", onBefore = false, ui = true)
    public void showServiceReason(Response<PscServiceRefuntReasonRes> pscServiceRefuntReasonResResponse) {
        if (Response.isNotDataNull(pscServiceRefuntReasonResResponse)) {
            // Only views implementing ServiceReasonView receive the reasons; other screens sharing
            // this presenter ignore the reply.
            if (mView instanceof PscServiceContract.ServiceReasonView) {
                ((PscServiceContract.ServiceReasonView) mView).showServiceReasonView(pscServiceRefuntReasonResResponse.getData());
            }
        } else {
            showErrorToast(pscServiceRefuntReasonResResponse.getMsg());
        }
    }

    /**
     * 申请退货
     */
    @Override
    public void requestServiceRefundGoods(PscServiceRefundGoodParam pscServiceRefundGoodParam) {
        // A null request body posts nothing, so no reply event and no view callback follow.
        if (pscServiceRefundGoodParam == null) return;
        // The return form is serialized into a JSON body, and the reply is converted to a bare
        // Response because the handler reads only its code and message.
        postEvent(true, Param.newTokenInstance()
                .convertParam(pscServiceRefundGoodParam)
                .setRequestType(Param.RequestType.JSON)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_RETURN_ADD)
                .setEventName("event_rest_scm_client_order_return_add")
                .setConvertType(Response.getType(Response.class)));
    }

    /**
     * 显示申请退货
     */
    @OnEvent(name = "event_rest_scm_client_order_return_add", onBefore = false, ui = true)
    public void showServiceRefuntGoods(Response response) {
        // This handler checks isSuccess rather than isNotDataNull, since the reply is converted
        // without a typed payload.
        if (Response.isSuccess(response)) {
            // On success, with or without data, the view receives only the response code.
            if (mView instanceof PscServiceContract.ServiceRefundGoodsView) {
                ((PscServiceContract.ServiceRefundGoodsView) mView).showServiceRefundGoodsView(response.getCode());
            }
        } else {
            // On failure the code is not passed to the view, so the view learns of a rejected
            // return only through the toast.
            showErrorToast(response.getMsg());
        }
    }

    /**
     * 申请退货请求订单列表
     */
    @Override
    public void requestServiceOrderList(int page) {
        // Only the page number varies between calls; the page size stays PscEvents.PAGE_LIMIT.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("page", page)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_RETURN_GET_ORDER_LIST)
                .setEventName("event_rest_scm_client_order_return_get_order_list")
                .setConvertType(Response.getType(PscServiceOrderListRes.class)));
    }

    /**
     * 显示申请退货订单列表
     */
    @OnEvent(name = "event_rest_scm_client_order_return_get_order_list", onBefore = false, ui = true)
    public void showServiceOrderList(Response<PscServiceOrderListRes> pscServiceOrderListResResponse) {
        if (Response.isNotDataNull(pscServiceOrderListResResponse)) {
            if (mView instanceof PscServiceContract.ServiceOrderListView) {
                ((PscServiceContract.ServiceOrderListView) mView).showServiceOrderListView(pscServiceOrderListResResponse.getData());
            }
        } else {
            showErrorToast(pscServiceOrderListResResponse.getMsg());
        }
    }

    /**
     * 退货中(申请中）页面的请求
     */
    @Override
    public void requestServiceRefundOrderList(String type, int page) {
        // type selects which return orders are listed and is sent unchanged as a URL parameter
        // alongside the paging values.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("type", type)
                .addUrlParam("page", page)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_RETURN_GET_RETURN_ORDER_LIST)
                .setEventName("event_rest_scm_client_order_return_get_return_order_list")
                .setConvertType(Response.getType(PscServiceRefuntOrderListRes.class)));
    }

    /**
     * 退货中(申请中)页面的显示
     */
    @OnEvent(name = "event_rest_scm_client_order_return_get_return_order_list", onBefore = false, ui = true)
    public void showServiceRefuntOrderList(Response<PscServiceRefuntOrderListRes> pscServiceRefuntOrderListResResponse) {
        if (Response.isNotDataNull(pscServiceRefuntOrderListResResponse)) {
            // Return orders and eligible orders use different view interfaces, so one screen can
            // tell the two list replies apart.
            if (mView instanceof PscServiceContract.ServiceRefundOrderListView) {
                ((PscServiceContract.ServiceRefundOrderListView) mView).showServiceRefundOrderListView(pscServiceRefuntOrderListResResponse.getData());
            }
        } else {
            showErrorToast(pscServiceRefuntOrderListResResponse.getMsg());
        }
    }

    /**
     * 退货中（申请中)进入页面数据请求
     */
    @Override
    public void requestServiceRefundOrderInfo(int order_return_id) {
        // The detail of one return is looked up by order_return_id and delivered to
        // ServiceRefundOrderInfoView.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("order_return_id", order_return_id)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_RETURN_GET_ORDER_RETURN_DETAIL)
                .setEventName("event_rest_scm_client_order_return_get_order_return_detail")
                .setConvertType(Response.getType(PscServiceRefuntOrderInfo.class)));
    }

    /**
     * 退货中(申请中)进入页面显示
     */
    @OnEvent(name = "event_rest_scm_client_order_return_get_order_return_detail", onBefore = false, ui = true)
    public void showServiceRefuntOrderInfo(Response<PscServiceRefuntOrderInfo> pscServiceRefuntOrderInfoResponse) {
        if (Response.isNotDataNull(pscServiceRefuntOrderInfoResponse)) {
            if (mView instanceof PscServiceContract.ServiceRefundOrderInfoView) {
                ((PscServiceContract.ServiceRefundOrderInfoView) mView).showServiceRefundOrderInfoView(pscServiceRefuntOrderInfoResponse.getData());
            }
        } else {
            // Every handler in this class takes the same error path: only the server message is
            // shown, and the view callback is skipped.
            showErrorToast(pscServiceRefuntOrderInfoResponse.getMsg());
        }
    }
}
