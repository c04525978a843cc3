/*
 * Builds PscOrderRes payment requests for different payment sources. It also derives the id to pay
 * and the order type from a main order id, where "0" means the order has no separate main order.
 */
package com.bellator.psc.main.common.utils;

import com.bellator.psc.main.bean.request.PscOrderRes;
import com.bellator.psc.main.common.Event.PscPayFromType;

public class PscOrderUtils {
    /**
     * "0" selects orderId and anything else selects mainOrderId: ("57", "0") gives "57", while
     * ("57", "9") gives "9".
     */
    public static String getOrderId(String orderId, String mainOrderId) {
        return "0".equals(mainOrderId) ? orderId : mainOrderId;
    }

    //订单类型 1 普通支付 2 预售支付
    public static int getOrderType(String orderId, String mainOrderId) {
        // Gives type 1 when mainOrderId is "0" and type 2 otherwise.
        return "0".equals(mainOrderId) ? 1 : 2;
    }

    /**
     * orderId is stored as main_order_detail_id.
     */
    public static PscOrderRes getPayOrder(String orderId, String orderSn, double total, PscPayFromType pscPayFromType, int orderType, int created) {
        PscOrderRes pscOrderRes = new PscOrderRes();
        pscOrderRes.setMain_order_detail_id(orderId);
        pscOrderRes.setOrder_sn(orderSn);
        pscOrderRes.setTotal_real_price(total);
        pscOrderRes.setOrderPayFrom(pscPayFromType);
        pscOrderRes.setOrderType(orderType);
        pscOrderRes.setCreated(created);
        return pscOrderRes;
    }

    /**
     * The pre-sale, charge and price-change builders set only their own fields; any fields they
     * skip keep the PscOrderRes defaults.
     */
    public static PscOrderRes getPayOrderPreSale(String orderId, double total, int remainTime) {
        PscOrderRes pscOrderRes = new PscOrderRes();
        pscOrderRes.setMain_order_detail_id(orderId);
        pscOrderRes.setTotal_real_price(total);
        pscOrderRes.setOrderPayFrom(PscPayFromType.PAY_FROM_ORDER_PRE);
        pscOrderRes.setRemain_time(remainTime);
        return pscOrderRes;
    }

    /**
     * A charge carries only the amount and its payment source, with no order id.
     */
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
