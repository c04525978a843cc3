/*
 * Holds one account entry: a success flag, a price, a ready-formatted update time string and a
 * name. The list adapter shows the name, update time and price, and does not read the success
 * flag.
 */
package com.bellator.psc.activity.home.recharge.bean;

/**
 * 详情
 */

public class AccountDetail {

    private boolean is_succ;

    private double price;

    /**
     * Displayed as given; nothing in the adapter parses it.
     */
    private String updated_str;

    private String name;

    public boolean isIs_succ() {
        return is_succ;
    }

    public void setIs_succ(boolean is_succ) {
        this.is_succ = is_succ;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUpdated_str() {
        return updated_str;
    }

    public void setUpdated_str(String updated_str) {
        this.updated_str = updated_str;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
