/*
 * Query for bank branches: a search keyword, a bank code and a city or area code, all strings.
 */
package com.bellator.psc.data.withdraw;

import com.bellator.psc.data.JsonBean;

public class BankBranchBean extends JsonBean {

    private String keyword;
    private String bank_code;
    /**
     * city_oraareacode is the field name as written, and its accessors keep that exact spelling.
     */
    private String city_oraareacode;

    public String getCity_oraareacode() {
        return city_oraareacode;
    }

    public void setCity_oraareacode(String city_oraareacode) {
        this.city_oraareacode = city_oraareacode;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
