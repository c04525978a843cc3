/*
 * Wraps one PscOrderPreSaleState value in a PscBaseBean so it can be passed where that base type
 * is expected. The value is given at construction and can be replaced through the setter.
 */
package com.bellator.psc.main.bean.order;

import com.bellator.psc.main.bean.PscBaseBean;
import com.bellator.psc.main.common.Event.PscOrderPreSaleState;

public class PscOrderPreSaleStateBean extends PscBaseBean {

    PscOrderPreSaleState preSaleState;

    public PscOrderPreSaleStateBean(PscOrderPreSaleState preSaleState) {
        this.preSaleState = preSaleState;
    }

    public PscOrderPreSaleState getPreSaleState() {
        return preSaleState;
    }

    public void setPreSaleState(PscOrderPreSaleState preSaleState) {
        this.preSaleState = preSaleState;
    }
}
