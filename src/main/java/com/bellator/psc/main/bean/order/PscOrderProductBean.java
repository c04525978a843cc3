/*
 * Request item naming one product SKU to order, together with its depot, its delivery slot and the
 * quantity, on top of whatever PscBaseParam contributes. The ids are passed as text.
 */
package com.bellator.psc.main.bean.order;

import com.bellator.psc.main.bean.request.PscBaseParam;

public class PscOrderProductBean extends PscBaseParam {
    private String product_id;
    private String product_sku_id;
    private String delivery_time_id;
    private String depot_id;
    /**
     * A double, so fractional amounts such as 0.5 can be sent. It is 0.0 until set. ProductsBean
     * holds the same quantity as a String, so copying between the two needs a parse.
     */
    private double buy_number;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_sku_id() {
        return product_sku_id;
    }

    public void setProduct_sku_id(String product_sku_id) {
        this.product_sku_id = product_sku_id;
    }

    public String getDelivery_time_id() {
        return delivery_time_id;
    }

    public void setDelivery_time_id(String delivery_time_id) {
        this.delivery_time_id = delivery_time_id;
    }

    public String getDepot_id() {
        return depot_id;
    }

    public void setDepot_id(String depot_id) {
        this.depot_id = depot_id;
    }

    public double getBuy_number() {
        return buy_number;
    }

    public void setBuy_number(double buy_number) {
        this.buy_number = buy_number;
    }


}
