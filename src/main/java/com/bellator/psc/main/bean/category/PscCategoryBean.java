/*
 * Holds the list of top-level categories under the field name top_category; the getter returns
 * null until a list is set.
 */
package com.bellator.psc.main.bean.category;

import java.util.List;

public class PscCategoryBean {
    private List<PscTopCategoryBean> top_category;

    public List<PscTopCategoryBean> getTop_category() {
        return top_category;
    }

    public void setTop_category(List<PscTopCategoryBean> top_category) {
        this.top_category = top_category;
    }
}
