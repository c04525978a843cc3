/*
 * Wraps the list of top-level goods categories used to start online purchasing; each entry is just
 * an id and a display name.
 */
package com.bellator.psc.activity.home.supply.data;

import java.util.List;

/**
 * 在线采购初始化：一级商品分类
 */
public class SMCGoodsCate {
    private List<CategoryBean> category;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    /**
     * One category. Its id is a String, so any numeric ordering would need parsing.
     */
    public static class CategoryBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
