/*
 * Read-only order holder: an int id, a delivery slot string and the list of PscServiceGood lines.
 * The getter returns the list itself without copying it.
 */
package com.bellator.psc.main.bean.service;

import java.util.List;

/**
 * 可申请售后的订单：配送时段和订单商品。
 */
public class PscServiceOrder {

    private int id;
    private String delivery_time_type;
    private List<PscServiceGood> products;

    public int getId() {
        return id;
    }

    public String getDelivery_time_type() {
        return delivery_time_type;
    }

    public List<PscServiceGood> getProducts() {
        return products;
    }
}
