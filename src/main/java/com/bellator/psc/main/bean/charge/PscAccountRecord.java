/*
 * Plain data holder for one account record. It has a serial number, a reference number, a method
 * description, the balances before and after, the amount, a creation description, a remark and an
 * operator name. Every field is a String, including the amounts, so any arithmetic or number
 * formatting has to parse them first.
 */
package com.bellator.psc.main.bean.charge;

public class PscAccountRecord {
    private String sn;
    private String refer_no;
    private String method_desc;
    /**
     * These three amounts are kept as received, and nothing here checks that before_amount plus or
     * minus amount equals after_amount.
     */
    private String before_amount;
    private String amount;
    private String after_amount;
    private String created_desc;
    private String remark;
    private String operator_name;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRefer_no() {
        return refer_no;
    }

    public void setRefer_no(String refer_no) {
        this.refer_no = refer_no;
    }

    public String getMethod_desc() {
        return method_desc;
    }

    public void setMethod_desc(String method_desc) {
        this.method_desc = method_desc;
    }

    public String getBefore_amount() {
        return before_amount;
    }

    public void setBefore_amount(String before_amount) {
        this.before_amount = before_amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAfter_amount() {
        return after_amount;
    }

    public void setAfter_amount(String after_amount) {
        this.after_amount = after_amount;
    }

    public String getCreated_desc() {
        return created_desc;
    }

    public void setCreated_desc(String created_desc) {
        this.created_desc = created_desc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }
}
