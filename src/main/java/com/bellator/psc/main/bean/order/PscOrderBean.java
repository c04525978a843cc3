/*
 * Holds one order as listed: identifiers, status and payment codes, a real total price, depot and
 * delivery scheduling fields, a creation value and the list of ordered products, on top of
 * PscBaseBean. It only stores and returns values; no field is checked or derived. Identifiers and
 * several codes are strings, while pay_status, pay_type and created are ints, so code that
 * compares against PscOrderMainInfoBean, which keeps them all as strings, has to convert.
 */
package com.bellator.psc.main.bean.order;

import com.bellator.psc.main.bean.PscBaseBean;
import com.bellator.psc.main.bean.goods.PscOrderProduct;

import java.util.List;

/**
 * @Describe 订单列表
 */

public class PscOrderBean extends PscBaseBean {

    private String id;
    private String order_sn;

    /**
     * Kept as strings, like id, and null until set.
     */
    private String main_order_id;
    private String main_order_detail_id;


    private String status;
    /**
     * Primitive ints, so an absent value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int pay_status;
    private int pay_type;
    /**
     * A double, so a total built from several prices can carry binary rounding error and should be
     * rounded before it is shown.
     */
    private double total_real_price;
    private String depot_id;
    private String expected_delivery_date;
    private String delivery_time_id;
    private String delivery_time_type;

    /**
     * Stored as an int, unlike the string created in PscOrderMainInfoBean.
     */
    private int created;

    /**
     * Null until set; the getter returns this same list instance, so changes a caller makes to it
     * show up in this bean.
     */
    private List<PscOrderProduct> order_product;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getMain_order_id() {
        return main_order_id;
    }

    public void setMain_order_id(String main_order_id) {
        this.main_order_id = main_order_id;
    }

    public String getMain_order_detail_id() {
        return main_order_detail_id;
    }

    public void setMain_order_detail_id(String main_order_detail_id) {
        this.main_order_detail_id = main_order_detail_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public double getTotal_real_price() {
        return total_real_price;
    }

    public void setTotal_real_price(double total_real_price) {
        this.total_real_price = total_real_price;
    }

    public String getDepot_id() {
        return depot_id;
    }

    public void setDepot_id(String depot_id) {
        this.depot_id = depot_id;
    }

    public String getExpected_delivery_date() {
        return expected_delivery_date;
    }

    public void setExpected_delivery_date(String expected_delivery_date) {
        this.expected_delivery_date = expected_delivery_date;
    }

    public String getDelivery_time_id() {
        return delivery_time_id;
    }

    public void setDelivery_time_id(String delivery_time_id) {
        this.delivery_time_id = delivery_time_id;
    }

    public String getDelivery_time_type() {
        return delivery_time_type;
    }

    public void setDelivery_time_type(String delivery_time_type) {
        this.delivery_time_type = delivery_time_type;
    }

    public List<PscOrderProduct> getOrder_product() {
        return order_product;
    }

    public void setOrder_product(List<PscOrderProduct> order_product) {
        this.order_product = order_product;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }
}
