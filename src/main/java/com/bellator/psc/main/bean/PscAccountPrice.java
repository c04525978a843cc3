/*
 * Recharge amount option carrying a selection flag inherited from PscBaseBean.
 */
package com.bellator.psc.main.bean;

/**
 * 充值金额选项；desc 不为空的是“其他金额”（自填）。
 */
public class PscAccountPrice extends PscBaseBean {

    private int id;
    private double price;
    private String desc;

    /**
     * The price arrives as an int and is widened to double, so 50 is stored as 50.0. select goes
     * through the inherited setter.
     */
    public PscAccountPrice(int id, boolean select, int price, String desc) {
        this.id = id;
        this.price = price;
        this.desc = desc;
        setSelect(select);
    }

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }
}
