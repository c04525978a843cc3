/*
 * Response holder with three PscMyVoucher lists: usable, disable and usable_unclaimed. All three
 * share one element type, so the list a voucher sits in is what sets it apart; each list stays
 * null until set.
 */
package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.voucher.PscMyVoucher;

import java.util.List;

public class PscOrderVoucherRes {
    private List<PscMyVoucher> usable;
    private List<PscMyVoucher> disable;
    private List<PscMyVoucher> usable_unclaimed;

    public List<PscMyVoucher> getUsable() {
        return usable;
    }

    public void setUsable(List<PscMyVoucher> usable) {
        this.usable = usable;
    }

    public List<PscMyVoucher> getDisable() {
        return disable;
    }

    public void setDisable(List<PscMyVoucher> disable) {
        this.disable = disable;
    }

    public List<PscMyVoucher> getUsable_unclaimed() {
        return usable_unclaimed;
    }

    public void setUsable_unclaimed(List<PscMyVoucher> usable_unclaimed) {
        this.usable_unclaimed = usable_unclaimed;
    }
}
