/*
 * Holds the account balance as a double, which setAmount can change.
 */
package com.bellator.psc.main.bean.charge;

/**
 * 用户账户余额。
 */
public class PscUserAccount {

    private double amount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
