/*
 * Pairs a share source with a payload of any type T, both readable and replaceable through getters
 * and setters.
 */
package com.bellator.psc.main.common.Event;

public class PscShareEvent<T> {

    PscShareFrom shareFrom;

    T  t;

    /**
     * Neither argument is checked for null.
     */
    public PscShareEvent(PscShareFrom shareFrom, T  t) {
        this.shareFrom = shareFrom;
        this.t = t;
    }

    public PscShareFrom getShareFrom() {
        return shareFrom;
    }

    public void setShareFrom(PscShareFrom shareFrom) {
        this.shareFrom = shareFrom;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }
}
