/*
 * Read-only fan order summary. The count and amount are Strings exactly as received, so callers
 * parse them before any arithmetic.
 */
package com.bellator.psc.main.bean.talent;

/**
 * 粉丝订单：粉丝名、订单数、订单金额。
 */
public class PscFansOrder {

    private String user_name;
    private String order_num;
    private String price;

    public String getUser_name() {
        return user_name;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getPrice() {
        return price;
    }
}
