/*
 * Withdrawal request body on top of JsonBean: an amount and a note, both strings.
 */
package com.bellator.psc.data.withdraw;

import com.bellator.psc.data.JsonBean;

public class WithdrawSubmitBean extends JsonBean {

    /**
     * The amount is text; the caller formats it, and nothing here checks that it is numeric or
     * positive.
     */
    private String request_amount; // 提现金额
    private String  request_note; // 备注

    public String getRequest_amount() {
        return request_amount;
    }

    public void setRequest_amount(String request_amount) {
        this.request_amount = request_amount;
    }

    public String getRequest_note() {
        return request_note;
    }

    public void setRequest_note(String request_note) {
        this.request_note = request_note;
    }
}
