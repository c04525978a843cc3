/*
 * Holds one online payment option for a picker: the pay type, whether it is selected, whether it
 * can be clicked, and an amount. It is plain mutable state with no parcel support.
 */
package com.bellator.psc.main.bean;

import com.bellator.psc.main.common.Event.PscPayTypeOnline;

/**
 * 获取支付信息
 */

public class PscPayBean {

    PscPayTypeOnline payTypeOnline;
    boolean isSelect;
    /**
     * Options start out clickable; the constructor sets only the type and the selection.
     */
    boolean isCanClick = true;
    /**
     * The amount stays 0.0 until setAmounts is called.
     */
    double amounts;
    public PscPayBean(PscPayTypeOnline type,boolean isSelect){
        this.payTypeOnline = type;
        this.isSelect = isSelect;
    }

    public PscPayTypeOnline getPayTypeOnline() {
        return payTypeOnline;
    }

    public void setPayTypeOnline(PscPayTypeOnline payTypeOnline) {
        this.payTypeOnline = payTypeOnline;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isCanClick() {
        return isCanClick;
    }

    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    public double getAmounts() {
        return amounts;
    }

    public void setAmounts(double amounts) {
        this.amounts = amounts;
    }

}
