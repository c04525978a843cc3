/*
 * Read-only order line item in which every value, including price, spec price and quantity, is a
 * string. Callers must convert these before doing arithmetic, and no field has a setter.
 */
package com.bellator.psc.main.bean.goods;

/**
 * 订单里的一件商品（规格、单价、金额、数量）。
 */
public class PscOrderProduct {

    private String name;
    private String cover;
    private String category_id;
    private String attr_value;
    private String attr_price;
    private String price;
    private String num;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public String getAttr_price() {
        return attr_price;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }
}
