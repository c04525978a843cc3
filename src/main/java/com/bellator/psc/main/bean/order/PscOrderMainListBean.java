/*
 * Read-only main order entry from the order list. Ids, status, amounts and times are all strings,
 * and its sub-orders are nested in order_list.
 */
package com.bellator.psc.main.bean.order;

import java.util.List;

/**
 * 订单列表里的一个主订单，order_list 是它的子订单。
 */
public class PscOrderMainListBean {

    private String id;
    private String order_sn;
    private String status;
    private String pay_status;
    private String total_real_price;
    private String created;
    private String expected_delivery_date;
    /**
     * Stays null if never set; nothing here creates an empty list.
     */
    private List<PscOrderSubListBean> order_list;

    public String getId() {
        return id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStatus() {
        return status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getTotal_real_price() {
        return total_real_price;
    }

    public String getCreated() {
        return created;
    }

    /**
     * 预计送达时间（expected_delivery_date，时间戳字符串）；方法名沿用调用处的写法。
     */
    public String getGetExpected_delivery_date() {
        return expected_delivery_date;
    }

    public List<PscOrderSubListBean> getOrder_list() {
        return order_list;
    }
}
