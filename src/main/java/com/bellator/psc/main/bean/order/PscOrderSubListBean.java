/*
 * Lighter summary of a sub-order for listing. It has the same kind of id, status, product, depot,
 * delivery and price fields as PscOrderSubInfoBean, plus a Label, but it drops the address, most
 * of the price breakdown and the basket. Values are strings or beans filled from JSON without
 * processing, and absent keys leave them null.
 */
package com.bellator.psc.main.bean.order;

import com.bellator.psc.main.bean.goods.PscDeliveryTime;

import java.util.List;

public class PscOrderSubListBean {

    private String id;
    /**
     * 主订单明细id
     */
    private String main_order_detail_id;

    /**
     * The field name is capitalized, so Gson uses the JSON key "Label", not "label". Renaming it
     * to lower case would change the key it reads.
     */
    private String Label;

    private List<PscOrderInfoProduct> products;
    /**
     * 子订单编号
     */
    private String order_sn;

    //订单支付类型
    private String pay_type;

    //仓库名称
    private String depot_name;

    private String status;
    private String pay_status;
    /**
     * Of the amounts, only this one and express_price are kept here. Other totals need the detail
     * bean.
     */
    private String total_real_price;

    private String expected_delivery_date;// 送达时间

    /**
     * Structured slot, held independently of the text expected_delivery_date.
     */
    private PscDeliveryTime delivery_time;

    /*
    订单创建时间
    */
    private String created;
    /*
    运费
    */
    private String express_price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMain_order_detail_id() {
        return main_order_detail_id;
    }

    public void setMain_order_detail_id(String main_order_detail_id) {
        this.main_order_detail_id = main_order_detail_id;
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

    public String getTotal_real_price() {
        return total_real_price;
    }

    public void setTotal_real_price(String total_real_price) {
        this.total_real_price = total_real_price;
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

    public String getDepot_name() {
        return depot_name;
    }

    public void setDepot_name(String depot_name) {
        this.depot_name = depot_name;
    }

    public PscDeliveryTime getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(PscDeliveryTime delivery_time) {
        this.delivery_time = delivery_time;
    }

    public List<PscOrderInfoProduct> getProducts() {
        return products;
    }

    public void setProducts(List<PscOrderInfoProduct> products) {
        this.products = products;
    }

    public String getLabel() {
        return Label;
    }

    /**
     * The parameter is lower case and the field is capitalized, so the plain assignment reaches
     * the field without needing this.
     */
    public void setLabel(String label) {
        Label = label;
    }

    public String getExpected_delivery_date() {
        return expected_delivery_date;
    }

    public void setExpected_delivery_date(String expected_delivery_date) {
        this.expected_delivery_date = expected_delivery_date;
    }

}
