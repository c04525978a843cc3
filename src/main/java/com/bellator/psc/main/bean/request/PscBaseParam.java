/*
 * Holds the token and supplier id that request parameter classes such as PscOrderParam inherit;
 * the supplier id starts as PscAppConfig.SUPPLY_ID unless a caller sets another.
 */
package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.common.PscAppConfig;

public class PscBaseParam {
    /**
     * Stays null until setToken is called.
     */
    private String token;
    /**
     * 供应商ID，默认为2196
     */
    private String supplier_id = PscAppConfig.SUPPLY_ID;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }
}
