/*
 * Response holder splitting vouchers into available and unavailable PscOrderVoucher lists, plus a
 * separate list of PscOrderVoucherRecieve entries under receive. Each list stays null until its
 * setter is called, so readers must check for null before iterating.
 */
package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.voucher.PscOrderVoucher;
import com.bellator.psc.main.bean.voucher.PscOrderVoucherRecieve;

import java.util.List;

public class PscOrderVoucherListRes {
    private List<PscOrderVoucher> available;
    private List<PscOrderVoucher> unavailable;
    /**
     * Uses a different element type from the other two lists.
     */
    private List<PscOrderVoucherRecieve> receive;

    public List<PscOrderVoucher> getAvailable() {
        return available;
    }

    public void setAvailable(List<PscOrderVoucher> available) {
        this.available = available;
    }

    public List<PscOrderVoucher> getUnavailable() {
        return unavailable;
    }

    public void setUnavailable(List<PscOrderVoucher> unavailable) {
        this.unavailable = unavailable;
    }

    public List<PscOrderVoucherRecieve> getReceive() {
        return receive;
    }

    public void setReceive(List<PscOrderVoucherRecieve> receive) {
        this.receive = receive;
    }
}
