/*
 * Mutable holder for the fields of a presale order being created. Callers fill it through setters,
 * and only address, pre_pay and tail_pay can be read back, which lets the deposit and balance
 * amounts be shown from the same object that is submitted.
 */
package com.bellator.psc.main.bean.presale;

/**
 * 创建预售订单的数据。address 是收货地址整体的 JSON 字符串，pay_type 是支付方式代码；
 * 金额来自预计算结果。
 */
public class PscOrderPreParamData {

    private String id;
    private String product_id;
    private String product_sku_id;
    private int num;
    /**
     * The address is kept as a single string rather than separate fields, so the caller must build
     * the whole text before setting it.
     */
    private String address;
    private String remark;
    /**
     * The payment method is a free string code, and nothing here checks its value.
     */
    private String pay_type;
    /**
     * Money fields are doubles, so amounts such as 0.1 are stored approximately. Any amount left
     * unset is 0.0.
     */
    private double total_price;
    private double pre_pay;
    private double tail_pay;
    private double freight;

    public void setId(String id) {
        this.id = id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_sku_id(String product_sku_id) {
        this.product_sku_id = product_sku_id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public double getPre_pay() {
        return pre_pay;
    }

    public void setPre_pay(double pre_pay) {
        this.pre_pay = pre_pay;
    }

    public double getTail_pay() {
        return tail_pay;
    }

    public void setTail_pay(double tail_pay) {
        this.tail_pay = tail_pay;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }
}
