/*
 * Binds the credit record list: header rows show a month label and its running score, and child
 * rows show one record's name, type, creation text and score. The first layout id is for child
 * rows and the second for headers, which is the order the activity passes them in.
 */
package com.bellator.psc.activity.home.mine.adpater;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.mine.bean.CreditSection;
import com.bellator.psc.activity.home.mine.bean.RecordBean;

import java.util.List;

/**
 * description：学分吸顶
 */

public class CreditSectionAdapter extends BaseSectionQuickAdapter<CreditSection, BaseViewHolder> {


    public CreditSectionAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    /**
     * Header rows need a CreditParam, which createBean always sets.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, CreditSection item) {
        helper.setText(R.id.tv_cur_credit_date, item.getCreditParam().getMonth()).setText(R.id.tv_cur_credit_num,"获得学分:"+item.getCreditParam().getScore());

    }


    @Override
    protected void convert(BaseViewHolder helper, CreditSection item) {
        RecordBean bean = item.t;
        helper.setText(R.id.tv_credit_record_name,bean.getName()).setText(R.id.tv_credit_record_content,bean.getType_name())
                .setText(R.id.tv_credit_record_date,bean.getCreated_text()).setText(R.id.tv_credit_record_score,bean.getScore()+"");
    }

}
