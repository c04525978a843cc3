/*
 * Carries an id and an event string, optionally with a list position and a tab-selection flag, in
 * public fields.
 */
package com.bellator.psc.main.common.Event;

public class PscAppAction{

    public String id;
    public String event;
    public int currentPosition;
    public boolean isTabSelect;

    public PscAppAction(String id, String event, int currentPosition,boolean isTabSelect) {
        this.id = id;
        this.event = event;
        this.currentPosition = currentPosition;
        this.isTabSelect= isTabSelect;
    }

    /**
     * Leaves currentPosition at 0 and isTabSelect false.
     */
    public PscAppAction(String id, String event) {
        this.id = id;
        this.event = event;
    }




}
