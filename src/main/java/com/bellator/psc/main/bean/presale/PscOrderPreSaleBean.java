/*
 * Read-only list entry for one presale order. The only constructor takes just the status, and no
 * field has a setter, so every other value must be filled in without code in this class.
 */
package com.bellator.psc.main.bean.presale;

/**
 * 预售订单列表的一条。status 是预售活动状态（going / success / fail），order_status 是订单状态代码；
 * remain_time 是剩余支付秒数。
 */
public class PscOrderPreSaleBean {

    private String id;
    private String product_id;
    private String name;
    private String cover;
    private String sku_name;
    /**
     * num is a String, while order_num and low_num are doubles, so callers must parse it before
     * doing arithmetic with the others.
     */
    private String num;
    private String status;
    private String order_status;
    private String fail_reason;
    private String send_time;
    /**
     * A primitive int, so a missing value reads as 0 seconds rather than null.
     */
    private int remain_time;
    private double presale_price;
    private double market_price;
    private double order_num;
    private double low_num;

    /**
     * 只带预售状态的一条（测试数据用）。
     */
    public PscOrderPreSaleBean(String status) {
        // This is the only declared constructor, so the class has no no-argument constructor. All
        // other fields keep their defaults: null strings, zero numbers.
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getNum() {
        return num;
    }

    public String getStatus() {
        return status;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public String getSend_time() {
        return send_time;
    }

    public int getRemain_time() {
        return remain_time;
    }

    public double getPresale_price() {
        return presale_price;
    }

    public double getMarket_price() {
        return market_price;
    }

    public double getOrder_num() {
        return order_num;
    }

    public double getLow_num() {
        return low_num;
    }
}
