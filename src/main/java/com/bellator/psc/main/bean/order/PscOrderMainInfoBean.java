/*
 * Holds the detail of a main order: its identifiers and status, a set of price figures, creation
 * time, remark, channel and expected delivery date, plus the consignee address, a list of
 * sub-order details and the basket summary. Every scalar is a String, including pay codes and
 * prices, so callers parse numbers themselves and must handle null or non-numeric text. The bean
 * does no calculation; how the price fields relate to each other is set by whoever fills them.
 */
package com.bellator.psc.main.bean.order;

import com.bellator.psc.main.bean.PscAddress;

import java.util.List;

public class PscOrderMainInfoBean {

    private String id;
    private String order_sn;
    private String main_order_id;
    private String status;
    /**
     * Strings here, though PscOrderBean keeps pay_status and pay_type as ints; moving a value
     * between the two beans needs explicit parsing, and a null or empty string makes
     * Integer.parseInt throw.
     */
    private String pay_status;
    private String pay_type;
    /**
     * Price fields are text; to compare or add them, parse with BigDecimal rather than double to
     * keep cent values exact, and guard against null.
     */
    private String total_price;
    private String total_real_price;
    private String total_discount_price;
    private String total_product_price;
    private String send_product_price;
    private String pay_price;
    private String change_price;
    private String diff_price;
    private String express_price;
    /**
     * Creation value as a string, whereas PscOrderBean.created is an int.
     */
    private String created;
    private String remark;
    private String channel;
    private String expected_delivery_date;
    /**
     * Nested objects are null until set; order_list holds PscOrderSubInfoBean entries and basket
     * reuses PscMainBasketBean with its out and in totals.
     */
    private PscAddress consignee;
    private List<PscOrderSubInfoBean> order_list;
    /**
     * The basket totals are ints while the totals above are strings, so the two cannot be compared
     * without conversion.
     */
    private PscMainBasketBean basket;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTotal_real_price() {
        return total_real_price;
    }

    public void setTotal_real_price(String total_real_price) {
        this.total_real_price = total_real_price;
    }

    public String getTotal_discount_price() {
        return total_discount_price;
    }

    public void setTotal_discount_price(String total_discount_price) {
        this.total_discount_price = total_discount_price;
    }

    public String getTotal_product_price() {
        return total_product_price;
    }

    public void setTotal_product_price(String total_product_price) {
        this.total_product_price = total_product_price;
    }

    public String getSend_product_price() {
        return send_product_price;
    }

    public void setSend_product_price(String send_product_price) {
        this.send_product_price = send_product_price;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getChange_price() {
        return change_price;
    }

    public void setChange_price(String change_price) {
        this.change_price = change_price;
    }

    public String getDiff_price() {
        return diff_price;
    }

    public void setDiff_price(String diff_price) {
        this.diff_price = diff_price;
    }

    public String getExpress_price() {
        return express_price;
    }

    public void setExpress_price(String express_price) {
        this.express_price = express_price;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getMain_order_id() {
        return main_order_id;
    }

    public void setMain_order_id(String main_order_id) {
        this.main_order_id = main_order_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getExpected_delivery_date() {
        return expected_delivery_date;
    }

    public void setExpected_delivery_date(String expected_delivery_date) {
        this.expected_delivery_date = expected_delivery_date;
    }

    public PscAddress getConsignee() {
        return consignee;
    }

    public void setConsignee(PscAddress consignee) {
        this.consignee = consignee;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this bean.
     */
    public List<PscOrderSubInfoBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<PscOrderSubInfoBean> order_list) {
        this.order_list = order_list;
    }

    public PscMainBasketBean getBasket() {
        return basket;
    }

    public void setBasket(PscMainBasketBean basket) {
        this.basket = basket;
    }

}
