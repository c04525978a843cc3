/*
 * Request body on JsonBean for a bank-card operation, sending an id together with an SMS
 * verification code.
 */
package com.bellator.psc.data.withdraw;

import com.bellator.psc.data.JsonBean;

/**
 * 带短信验证码的按 id 请求（银行卡操作），message_code 是验证码。
 */
public class WithdrawBankBean extends JsonBean {

    private String id;
    /**
     * Both fields are strings and null until set.
     */
    private String message_code;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMessage_code() { return message_code; }
    public void setMessage_code(String message_code) { this.message_code = message_code; }
}
