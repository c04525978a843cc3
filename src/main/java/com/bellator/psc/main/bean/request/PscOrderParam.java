/*
 * Order-submission parameters built on PscBaseParam, so each order request also carries the
 * inherited token and supplier id. Every accessor is a plain getter or setter with no checks, so
 * callers must fill the consignee and product list themselves before the object is used.
 */
package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.PscAddress;
import com.bellator.psc.main.bean.order.PscOrderProductBean;

import java.util.List;

public class PscOrderParam extends PscBaseParam {
    /**
     * Null until setConsignee is called.
     */
    private PscAddress consignee;
    /**
     * Null until setProducts is called; nothing here checks for an empty list.
     */
    private List<PscOrderProductBean> products;
    private String pay_type;
    private String deposit;
    /**
     * Starts at 1 unless setSoucre changes it.
     */
    private int soucre = 1;
    /**
     * Defaults to 0 when setVoucher_id is never called.
     */
    private int voucher_id;
    private String remark;

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public int getSoucre() {
        return soucre;
    }

    public void setSoucre(int soucre) {
        this.soucre = soucre;
    }

    public int getVoucher_id() {
        return voucher_id;
    }

    public void setVoucher_id(int voucher_id) {
        this.voucher_id = voucher_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public PscAddress getConsignee() {
        return consignee;
    }

    public void setConsignee(PscAddress consignee) {
        this.consignee = consignee;
    }

    public List<PscOrderProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<PscOrderProductBean> products) {
        this.products = products;
    }
}
