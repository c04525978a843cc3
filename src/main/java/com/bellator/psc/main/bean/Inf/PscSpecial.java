/*
 * Home list item reporting the PSC_SPECIAL type that holds one PscTopicTypeBean, which its
 * accessors store and return unchanged.
 */
package com.bellator.psc.main.bean.Inf;

import com.bellator.psc.main.bean.home.PscTopicTypeBean;

public class PscSpecial extends PscHomeBase {
    PscTopicTypeBean pscTopicTypeBean;

    public PscTopicTypeBean getPscTopicTypeBean() {
        return pscTopicTypeBean;
    }

    public void setPscTopicTypeBean(PscTopicTypeBean pscTopicTypeBean) {
        this.pscTopicTypeBean = pscTopicTypeBean;
    }

    @Override
    public int getItemType() {
        return PSC_SPECIAL;
    }
}
