package com.bellator.psc.main.common.utils;

import com.bellator.psc.main.bean.request.PscOrderRes;
import com.bellator.psc.main.common.Event.PscPayFromType;

public class PscOrderUtils {
    /**
     * A mainOrderId of "0" means the order's own id is used; any other value, including null,
     * returns mainOrderId.
     */
    public static String getOrderId(String orderId, String mainOrderId) {
        return "0".equals(mainOrderId) ? orderId : mainOrderId;
    }

    //订单类型 1 普通支付 2 预售支付
    public static int getOrderType(String orderId, String mainOrderId) {
        return "0".equals(mainOrderId) ? 1 : 2;
    }

    /**
     * The fields are mapped as follows: orderId to main_order_detail_id, mainOrderId to order_sn,
     * isPreSale to orderType, and payType to created.
     */
    public static PscOrderRes getPayOrder(String orderId, String mainOrderId, double total, PscPayFromType pscPayFromType, int isPreSale, int payType) {
        PscOrderRes pscOrderRes = new PscOrderRes();
        pscOrderRes.setMain_order_detail_id(orderId);
        pscOrderRes.setOrder_sn(mainOrderId);
        pscOrderRes.setTotal_real_price(total);
        pscOrderRes.setOrderPayFrom(pscPayFromType);
        pscOrderRes.setOrderType(isPreSale);
        pscOrderRes.setCreated(payType);
        return pscOrderRes;
    }

    public static PscOrderRes getPayOrderPreSale(String orderId, double total, int payType) {
        PscOrderRes pscOrderRes = new PscOrderRes();
        pscOrderRes.setMain_order_detail_id(orderId);
        pscOrderRes.setTotal_real_price(total);
        pscOrderRes.setOrderPayFrom(PscPayFromType.PAY_FROM_ORDER_PRE);
        // payType is stored as remain_time.
        pscOrderRes.setRemain_time(payType);
        return pscOrderRes;
    }

    public static PscOrderRes getPayChargeOrder(double total) {
        PscOrderRes pscOrderRes = new PscOrderRes();
        pscOrderRes.setTotal_real_price(total);
        pscOrderRes.setOrderPayFrom(PscPayFromType.PAY_FROM_CHARGE);
        return pscOrderRes;
    }

    public static PscOrderRes getPayChangeOrder(String orderId, double total) {
        PscOrderRes pscOrderRes = new PscOrderRes();
        pscOrderRes.setMain_order_detail_id(orderId);
        pscOrderRes.setTotal_real_price(total);
        pscOrderRes.setOrderPayFrom(PscPayFromType.PAY_FROM_ORDER_CHANG_PRICE);
        return pscOrderRes;
    }
}
