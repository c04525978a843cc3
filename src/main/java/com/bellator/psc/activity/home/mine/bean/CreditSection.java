/*
 * A row for a sectioned list adapter. It is either a header row with a title string or a content
 * row that wraps one RecordBean, and either kind can also carry a CreditParam.
 */
package com.bellator.psc.activity.home.mine.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CreditSection extends SectionEntity<RecordBean>{
    private CreditParam creditParam;

    /**
     * Header rows pass true and their title here; content rows use the RecordBean constructor
     * instead.
     */
    public CreditSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CreditSection(RecordBean recordBean){
        super(recordBean);
    }

    public CreditParam getCreditParam() {
        return creditParam;
    }

    public void setCreditParam(CreditParam creditParam) {
        this.creditParam = creditParam;
    }
}
