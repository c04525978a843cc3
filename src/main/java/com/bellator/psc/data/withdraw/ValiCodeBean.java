/*
 * Submission of a verification code: pairs the log_no returned by an earlier call with the code
 * itself, both as strings.
 */
package com.bellator.psc.data.withdraw;

import com.bellator.psc.data.JsonBean;

public class ValiCodeBean extends JsonBean {
    /**
     * log_no : 获取接口返回的log_no
     * message_code : 验证码
     */

    private String log_no;
    /**
     * Both values are null until set, and nothing here checks their format or length.
     */
    private String message_code;

    public String getLog_no() {
        return log_no;
    }

    public void setLog_no(String log_no) {
        this.log_no = log_no;
    }

    public String getMessage_code() {
        return message_code;
    }

    public void setMessage_code(String message_code) {
        this.message_code = message_code;
    }
}
