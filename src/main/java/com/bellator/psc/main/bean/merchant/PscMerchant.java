/*
 * Holds a merchant name, a role id kept as a string, and a default flag, on top of whatever
 * PscBaseBean supplies.
 */
package com.bellator.psc.main.bean.merchant;

import com.bellator.psc.main.bean.PscBaseBean;

/**
 * @Describe 多商户
 */

public class PscMerchant extends PscBaseBean {
    String merchant_name;
    String role_id;
    boolean is_default;

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    /**
     * Reads false when never set, since the field is a primitive boolean.
     */
    public boolean is_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }
}
