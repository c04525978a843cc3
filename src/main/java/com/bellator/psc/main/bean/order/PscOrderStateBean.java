/*
 * Wraps one PscOrderState value in a PscBaseBean. The value is given at construction, can be
 * replaced by setPscEmOrder, and there is no other state.
 */
package com.bellator.psc.main.bean.order;

import com.bellator.psc.main.bean.PscBaseBean;
import com.bellator.psc.main.common.Event.PscOrderState;

public class PscOrderStateBean extends PscBaseBean {

    PscOrderState pscEmOrder;

    public PscOrderStateBean(PscOrderState pscEmOrder) {
        this.pscEmOrder = pscEmOrder;
    }

    public PscOrderState getPscEmOrder() {
        return pscEmOrder;
    }

    public void setPscEmOrder(PscOrderState pscEmOrder) {
        this.pscEmOrder = pscEmOrder;
    }
}
