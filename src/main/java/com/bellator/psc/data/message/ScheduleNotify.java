/*
 * Extends UrlPar with four text fields of a schedule notice: dateline, wait, delay and tip.
 */
package com.bellator.psc.data.message;

public class ScheduleNotify extends UrlPar {

    /**
     * All four are kept as raw strings and nothing here parses them, so callers must convert them
     * before comparing or calculating with them.
     */
    private String dateline;
    private String wait;
    private String delay;
    private String tip;

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getWait() {
        return wait;
    }

    public void setWait(String wait) {
        this.wait = wait;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
