/*
 * Home list item that reports the PSC_APPLY item type and carries one PscMenuTypeBean, which its
 * setter stores and its getter hands back unchanged.
 */
package com.bellator.psc.main.bean.Inf;

import com.bellator.psc.main.bean.home.PscMenuTypeBean;

public class PscApply extends PscHomeBase {

    PscMenuTypeBean menuTypeBean;

    @Override
    public int getItemType() {
        return PSC_APPLY;
    }

    public PscMenuTypeBean getMenuTypeBean() {
        return menuTypeBean;
    }

    public void setMenuTypeBean(PscMenuTypeBean menuTypeBean) {
        this.menuTypeBean = menuTypeBean;
    }
}
