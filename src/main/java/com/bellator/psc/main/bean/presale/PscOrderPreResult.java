/*
 * Receives the computed price breakdown for a presale order: total, deposit, balance, shipping and
 * a nested purchase limit.
 */
package com.bellator.psc.main.bean.presale;

/**
 * Title: PscOrderPreResult
 * <p>
 * Description: 预售计算结果
 *          "total_price":"102.00",//总价
 "pre_pay":"5.00",//预付金额
 "tail_pay":"97.00",//尾款金额
 "express_price":"0.00",//运费
 "other":{
 "allow_num":3//预售购买限制数量
 },
 */

public class PscOrderPreResult {

    /**
     * In the sample, pre_pay 5.00 plus tail_pay 97.00 gives total_price 102.00, with express_price
     * 0.00. The bean stores each value as sent and computes nothing.
     */
    private double total_price;//总价
    private double pre_pay; //预付金额
    private double tail_pay;//尾款金额
    private double express_price;// 邮费
    /**
     * This is null when the reply has no other object, so check getOther() before calling
     * getAllow_num().
     */
    private PscPreOther other; // 预售购买限制数量

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public double getPre_pay() {
        return pre_pay;
    }

    public void setPre_pay(double pre_pay) {
        this.pre_pay = pre_pay;
    }

    public double getTail_pay() {
        return tail_pay;
    }

    public void setTail_pay(double tail_pay) {
        this.tail_pay = tail_pay;
    }

    public double getExpress_price() {
        return express_price;
    }

    public void setExpress_price(double express_price) {
        this.express_price = express_price;
    }

    public PscPreOther getOther() {
        return other;
    }

    public void setOther(PscPreOther other) {
        this.other = other;
    }
}
