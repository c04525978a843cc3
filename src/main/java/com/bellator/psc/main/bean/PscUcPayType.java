/*
 * Wraps a single boolean hdfk flag, false until set.
 */
package com.bellator.psc.main.bean;

public class PscUcPayType {

    private boolean hdfk;

    public boolean isHdfk() {
        return hdfk;
    }

    public void setHdfk(boolean hdfk) {
        this.hdfk = hdfk;
    }
}
