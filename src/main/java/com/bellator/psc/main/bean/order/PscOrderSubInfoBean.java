/*
 * Holds the full details of one sub-order as read from JSON. It carries the ids tying it to its
 * main order and that order's detail row, the ordered products, the consignee address, the
 * delivery slot, a price breakdown and a basket. Every amount, status and timestamp is text copied
 * as received. The class neither computes totals nor interprets codes, so callers parse the values
 * and must allow null for absent keys. Field names double as JSON keys.
 */
package com.bellator.psc.main.bean.order;

import com.bellator.psc.main.bean.PscAddress;
import com.bellator.psc.main.bean.goods.PscDeliveryTime;

import java.util.List;

/**
 * Mutable holder. The setters replace references, including the product list and nested beans,
 * without copying them.
 */
public class PscOrderSubInfoBean {
    /*
    订单id
     */
    private String id;
    /**
     * 主订单id
     */
    private String main_order_id;
    /**
     * 主订单明细id
     */
    private String main_order_detail_id;
    /**优惠券差额 待付差额差价*/
    private String diff_price;

    /**
     * Product lines of this sub-order, using the same element type as PscOrderSubListBean. It is
     * null if the key is absent.
     */
    private List<PscOrderInfoProduct> products;
    /*
       运费
        */
    private String express_price;
    /**
     * 订单创建时间
     */
    private String created;
    /**
     * 收货地址信息
     */
    private PscAddress consignee;
    /**
     * 子订单编号
     */
    private String order_sn;

    //订单支付类型
    private String pay_type;

    /**
     * Name of the depot serving this sub-order, kept as received.
     */
    private String depot_name;

    /**
     * status and pay_status are separate codes kept as text. No enum or mapping is applied here,
     * so compare them as strings or parse them.
     */
    private String status;
    private String pay_status;
    /**
     * Stored alongside total_real_price and diff_price with no check that the three agree.
     */
    private String pay_price;

    /**
     * 订单总服务费',
     */
    private String total_price;
    /**
     * 订单实际支付的总花鼓',
     */
    private String total_real_price;
    /*
    订单使用的优惠券的总花鼓
    */
    private String total_discount_price;
    /*
    商品总额
    */
    private String total_product_price;
    /*
    已发货服务费
    */
    private String send_product_price;

    /**
     * Another amount kept as text. No relation to the other totals is enforced here.
     */
    private String change_price;

    private String expected_delivery_date;// 送达时间

    /**
     * Structured delivery slot, kept next to the plain-text expected_delivery_date. This class
     * does not keep the two in step.
     */
    private PscDeliveryTime delivery_time;


    /**
     * Text value whose allowed contents are not defined in this class.
     */
    private String channel;
    /**
     * 留言信息
     */
    private String remark;

    /**
     * A single amount in text form, set independently of the structured basket below.
     */
    private String basket_price;

    /**
     * Structured basket details for this sub-order. It is null when the key is absent.
     */
    private PscSubBasketBean basket;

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

    public String getBasket_price() {
        return basket_price;
    }

    public void setBasket_price(String basket_price) {
        this.basket_price = basket_price;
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

    public String getMain_order_detail_id() {
        return main_order_detail_id;
    }

    public void setMain_order_detail_id(String main_order_detail_id) {
        this.main_order_detail_id = main_order_detail_id;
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

    public PscAddress getConsignee() {
        return consignee;
    }

    public void setConsignee(PscAddress consignee) {
        this.consignee = consignee;
    }

    public String getDepot_name() {
        return depot_name;
    }

    public void setDepot_name(String depot_name) {
        this.depot_name = depot_name;
    }

    public String getExpected_delivery_date() {
        return expected_delivery_date;
    }

    public void setExpected_delivery_date(String expected_delivery_date) {
        this.expected_delivery_date = expected_delivery_date;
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

    public String getChange_price() {
        return change_price;
    }

    public void setChange_price(String change_price) {
        this.change_price = change_price;
    }

    public PscSubBasketBean getBasket() {
        return basket;
    }

    public void setBasket(PscSubBasketBean basket) {
        this.basket = basket;
    }

}
