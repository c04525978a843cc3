/*
 * Second-level category with a string id and a name, plus an inherited selected flag.
 */
package com.bellator.psc.main.bean.category;

import com.bellator.psc.main.bean.PscBaseBean;

/**
 * 二级分类。
 */
public class PscCategoryChildBean extends PscBaseBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
