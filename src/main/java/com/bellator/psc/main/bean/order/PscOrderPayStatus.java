/*
 * Holds three values: a supplement price and a user amount, both doubles, and a boolean pay
 * status.
 */
package com.bellator.psc.main.bean.order;

/**
 * @Describe 订单支付状态
 */

public class PscOrderPayStatus {
    private double supplement_price;
    private double user_amount;
    /**
     * Primitive boolean, so an unset status reads as false; the two doubles likewise default to
     * 0.0.
     */
    private boolean pay_status;

    public double getSupplement_price() {
        return supplement_price;
    }

    public void setSupplement_price(double supplement_price) {
        this.supplement_price = supplement_price;
    }

    public double getUser_amount() {
        return user_amount;
    }

    public void setUser_amount(double user_amount) {
        this.user_amount = user_amount;
    }

    public boolean isPay_status() {
        return pay_status;
    }

    public void setPay_status(boolean pay_status) {
        this.pay_status = pay_status;
    }
}
