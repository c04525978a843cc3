/*
 * Holds the two integer ids that a store-patrol plan notice carries as parameters, read and
 * written through plain getters and setters.
 */
package com.bellator.psc.data.message;

/**
 * 巡店计划通知的参数。
 */
public class PlanPar {

    /**
     * Stays 0 until setPlan_id is called.
     */
    private int plan_id;
    private int record_id;

    public int getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }
}
