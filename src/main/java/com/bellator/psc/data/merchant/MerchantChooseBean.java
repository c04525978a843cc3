/*
 * Holds one merchant choice: its display name, the role id tied to it, and whether it is the
 * default entry.
 */
package com.bellator.psc.data.merchant;

public class MerchantChooseBean {

    /**
     * Fields have package access, so classes in this package can read them without the accessors.
     */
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
     * The accessor keeps the field's exact name rather than a get or is prefix.
     */
    public boolean is_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }
}
