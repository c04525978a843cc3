/*
 * Read-only set of three order counts by state. Each count is a primitive int, so a count that was
 * never filled reads as 0.
 */
package com.bellator.psc.main.bean.presale;

/**
 * 我的预售订单数：进行中、成功、失败。
 */
public class PscOrderPreSaleCountBean {

    private int doing;
    private int succ;
    private int fail;

    public int getDoing() {
        return doing;
    }

    public int getSucc() {
        return succ;
    }

    public int getFail() {
        return fail;
    }
}
