/*
 * Top-level category with its child categories nested inside, so one response gives a two-level
 * tree. The inherited select flag marks the chosen top-level entry.
 */
package com.bellator.psc.main.bean.category;

import com.bellator.psc.main.bean.PscBaseBean;

import java.util.List;

/**
 * 一级分类，category 是它的二级分类。
 */
public class PscTopCategoryBean extends PscBaseBean {

    private String id;
    private String name;
    private List<PscCategoryChildBean> category;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PscCategoryChildBean> getCategory() {
        return category;
    }
}
