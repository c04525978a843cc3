/*
 * Bank account binding form on top of JsonBean: card number, bank name and code, reserved phone
 * number, holder name, ID card number, three ID card photos, an authorization image and an account
 * type, all held as strings.
 */
package com.bellator.psc.data.withdraw;

import com.bellator.psc.data.JsonBean;

public class BankBindBean extends JsonBean {


    /**
     * The card number is text, which keeps leading zeros and long digit runs that an int or long
     * could lose.
     */
    private String acct_no; // 卡号
    private String bank_name; // 开户行
    private String bank_code; // 开户行编号
    private String mobile_phone; // 开户行预留手机号
    private String third_name;
    private String third_idcard_no; // 身份证号
    /**
     * The image fields hold strings, not image bytes; the class stores whatever value the caller
     * sets.
     */
    private String third_idcard_img_front; // 身份证正面
    private String third_idcard_img_end; // 身份证反面
    private String third_idcard_img_hand; // 手持身份证

    /**
     * account_type is a free string; nothing here limits its values.
     */
    private String account_type;

    public String getThird_idcard_img_hand() {
        return third_idcard_img_hand;
    }

    public void setThird_idcard_img_hand(String third_idcard_img_hand) {
        this.third_idcard_img_hand = third_idcard_img_hand;
    }

    /**
     * These accessors use legal_authorize_img, which is declared further down; Java resolves
     * fields regardless of their order in the class.
     */
    public String getLegal_authorize_img() {
        return legal_authorize_img;
    }

    public void setLegal_authorize_img(String legal_authorize_img) {
        this.legal_authorize_img = legal_authorize_img;
    }

    /**
     * Declared after its accessors, but it is an ordinary private field like the others.
     */
    private String legal_authorize_img; // 授权书



    public String getAcct_no() {
        return acct_no;
    }

    public void setAcct_no(String acct_no) {
        this.acct_no = acct_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getThird_name() {
        return third_name;
    }

    public void setThird_name(String third_name) {
        this.third_name = third_name;
    }

    public String getThird_idcard_no() {
        return third_idcard_no;
    }

    public void setThird_idcard_no(String third_idcard_no) {
        this.third_idcard_no = third_idcard_no;
    }

    public String getThird_idcard_img_front() {
        return third_idcard_img_front;
    }

    public void setThird_idcard_img_front(String third_idcard_img_front) {
        this.third_idcard_img_front = third_idcard_img_front;
    }

    public String getThird_idcard_img_end() {
        return third_idcard_img_end;
    }

    public void setThird_idcard_img_end(String third_idcard_img_end) {
        this.third_idcard_img_end = third_idcard_img_end;
    }


    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }
}
