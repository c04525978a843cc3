/*
 * Wraps one PscAddress from a response and offers a check for whether it holds a real address.
 */
package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.PscAddress;

public class PscAddressInfoRes {
    private PscAddress info;

    public PscAddress getInfo() {
        return info;
    }

    public void setInfo(PscAddress info) {
        this.info = info;
    }

    /**
     * True only when info is set and its id is positive, so an id of 0 or below counts as no
     * address.
     */
    public boolean isAddressNotNull() {
        return info != null && info.getId() > 0;
    }
}
