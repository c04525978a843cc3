/*
 * One coupon offered at checkout, extending PscBaseBean. Its fields are read-only except
 * voucher_value, whose setter lets a caller overwrite the face value locally.
 */
package com.bellator.psc.main.bean.voucher;

import com.bellator.psc.main.bean.PscBaseBean;

/**
 * 结算时可用 / 不可用的一张优惠券。voucher_value 面值，least_cost 满减门槛，
 * usable_start_time / usable_end_time 是有效期（秒级时间戳）。select 是本地的选中状态。
 */
public class PscOrderVoucher extends PscBaseBean {

    private int voucher_code_id;
    private String name;
    /**
     * Face value and threshold are Strings. A caller checking an order total against least_cost
     * must parse both first; for example, a total of 120 against a threshold of 100 meets it.
     */
    private String voucher_value;
    private String least_cost;
    private String apply_goods;
    /**
     * Validity bounds are second-level timestamps in String form; multiply by 1000 before building
     * a millisecond-based java.util.Date.
     */
    private String usable_start_time;
    private String usable_end_time;

    public int getVoucher_code_id() {
        return voucher_code_id;
    }

    public String getName() {
        return name;
    }

    public String getVoucher_value() {
        return voucher_value;
    }

    public void setVoucher_value(String voucher_value) {
        this.voucher_value = voucher_value;
    }

    public String getLeast_cost() {
        return least_cost;
    }

    public String getApply_goods() {
        return apply_goods;
    }

    public String getUsable_start_time() {
        return usable_start_time;
    }

    public String getUsable_end_time() {
        return usable_end_time;
    }
}
