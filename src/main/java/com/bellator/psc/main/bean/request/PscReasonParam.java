/*
 * Mutable pair of a reason list and a free-text note, each with a getter and a setter. Neither is
 * initialised, so both start as null.
 */
package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.PscReason;

import java.util.List;

/**
 * 取消订单时选的原因和补充说明。
 */
public class PscReasonParam {

    private List<PscReason> reasons;
    private String other;

    public List<PscReason> getReasons() {
        return reasons;
    }

    public void setReasons(List<PscReason> reasons) {
        this.reasons = reasons;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
