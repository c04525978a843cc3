/*
 * Carries the server's reply after a presale order is created: the new order's ID and how long is
 * left to pay the balance.
 */
package com.bellator.psc.main.bean.presale;

/**
 * Title: PscOrderPreCreateResult
 * <p>
 * Description:
 * "presale_order_id":"",预售订单信息
 * "remain_time":36000(秒),尾款支付剩余时间
 */

public class PscOrderPreCreateResult {

    private String presale_order_id;// 预售订单ID
    /**
     * The value is in seconds; the sample 36000 is 600 minutes, or 10 hours.
     */
    private int remain_time;        // 剩余支付时间

    public String getPresale_order_id() {
        return presale_order_id;
    }

    public void setPresale_order_id(String presale_order_id) {
        this.presale_order_id = presale_order_id;
    }

    public int getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(int remain_time) {
        this.remain_time = remain_time;
    }
}
