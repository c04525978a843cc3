/*
 * Home list item typed by PscPreSaleBean through PscHomeBase that reports PFC_PRODUCT_BOOKING as
 * its item type. It also holds a top PileAvertView, a PscBookProductAdapter and a Handler; the
 * getters return whatever the setters last stored.
 */
package com.bellator.psc.main.bean.Inf;

import android.content.Context;
import android.os.Handler;

import com.bellator.psc.main.adapter.PscBookProductAdapter;
import com.bellator.psc.main.bean.presale.PscPreSaleBean;
import com.bellator.psc.main.common.PscMyHandler;
import com.bellator.psc.main.common.view.PileAvertView;

public class PscBooking extends PscHomeBase<PscPreSaleBean> {
    PileAvertView itemTopAvertView;
    PscBookProductAdapter pscBookProductAdapter;

    private Handler handler;

    public Handler getHandler() {
        return handler;
    }

    /**
     * Builds a fresh PscMyHandler from the given context on every call and replaces any earlier
     * one, so getHandler returns null until this has run.
     */
    public void setHandler(Context context) {
        this.handler = new PscMyHandler(context);
    }

    public PscBookProductAdapter getPscBookProductAdapter() {
        return pscBookProductAdapter;
    }

    public void setPscBookProductAdapter(PscBookProductAdapter pscBookProductAdapter) {
        this.pscBookProductAdapter = pscBookProductAdapter;
    }

    public PileAvertView getItemTopAvertView() {
        return itemTopAvertView;
    }

    public void setItemTopAvertView(PileAvertView itemTopAvertView) {
        this.itemTopAvertView = itemTopAvertView;
    }

    @Override
    public int getItemType() {
        return PFC_PRODUCT_BOOKING;
    }
}
