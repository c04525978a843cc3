/*
 * Common row data shared by main-order and sub-order rows, so list code can read ids, number,
 * status, price and products without knowing the concrete row type.
 */
package com.bellator.psc.main.bean.Inf;

import com.bellator.psc.main.bean.order.PscOrderInfoProduct;
import com.bellator.psc.main.present.contract.PscIHome;

import java.util.List;

/**
 * 订单列表的行基类。子类在 setObj 中把主订单 / 子订单的数据抄到这里的公共字段；
 * obj 保留原始对象，getObj 按接收处的类型返回。
 */
public abstract class PscOrderBase implements PscIHome {

    private Object obj;
    private String orderId;
    private String orderId_child;
    private String orderSn;
    private String status;
    private int created;
    private int payStatus;
    private double total_real_price;
    /**
     * Separates a main-order row from a sub-order row; it is false until a subclass sets it.
     */
    private boolean mainOrder;
    private List<PscOrderInfoProduct> products;

    /**
     * The cast is unchecked and erased, so the type comes from the caller's assignment. A wrong
     * type raises ClassCastException at the caller's line, and a null obj simply returns null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getObj() {
        return (T) obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId_child() {
        return orderId_child;
    }

    public void setOrderId_child(String orderId_child) {
        this.orderId_child = orderId_child;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public double getTotal_real_price() {
        return total_real_price;
    }

    public void setTotal_real_price(double total_real_price) {
        this.total_real_price = total_real_price;
    }

    public boolean isMainOrder() {
        return mainOrder;
    }

    public void setMainOrder(boolean mainOrder) {
        this.mainOrder = mainOrder;
    }

    public List<PscOrderInfoProduct> getProducts() {
        return products;
    }

    public void setProducts(List<PscOrderInfoProduct> products) {
        this.products = products;
    }
}
