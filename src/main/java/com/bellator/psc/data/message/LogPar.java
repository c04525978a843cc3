/*
 * Carries a single integer record id, which reads as 0 until it is set.
 */
package com.bellator.psc.data.message;

public class LogPar {

    private int record_id;

    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }
}
