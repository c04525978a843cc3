/*
 * Mutable holder that groups a CreditParam, a Paging and a first-load flag behind plain getters
 * and setters. Nothing is validated, so either object field stays null until it is set.
 */
package com.bellator.psc.activity.home.mine.bean;

import com.bellator.psc.data.Paging;

public class CreditPaging {
    CreditParam creditParam;
    Paging paging;
     	/**
     	 * Defaults to false until setFirstLoading is called.
     	 */
     	boolean isFirstLoading;

    public CreditParam getCreditParam() {
        return creditParam;
    }

    public void setCreditParam(CreditParam creditParam) {
        this.creditParam = creditParam;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public boolean isFirstLoading() {
        return isFirstLoading;
    }

    public void setFirstLoading(boolean firstLoading) {
        isFirstLoading = firstLoading;
    }
}
