/*
 * Two-level category tree: each first-level DataBean holds its list of second-level ChildrenBean.
 * All fields are plain mutable strings or lists with no logic, so anything absent from the
 * response stays null.
 */
package com.bellator.psc.activity.home.bindmerchant.model.bean;

import java.util.List;

/**
 * 经营品类接口的返回：data 是一级品类，每个带 children 二级品类。
 * 二级品类的 parent_id、parent_name 由界面写入所属一级品类。
 */
public class ChildCategoryBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * Left null when the response has no children key, so code that walks the tree must allow
         * for a missing list.
         */
        private List<ChildrenBean> children;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<ChildrenBean> getChildren() { return children; }
        public void setChildren(List<ChildrenBean> children) { this.children = children; }

        public static class ChildrenBean {
            private String id;
            private String name;
            /**
             * pid is a separate field from parent_id, so writing the parent fields leaves pid as
             * it was parsed.
             */
            private String pid;
            private String parent_id;
            /**
             * The parent's name is copied onto each child, so a second-level item can show its
             * first-level category without a lookup.
             */
            private String parent_name;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getPid() { return pid; }
            public void setPid(String pid) { this.pid = pid; }
            public String getParent_id() { return parent_id; }
            public void setParent_id(String parent_id) { this.parent_id = parent_id; }
            public String getParent_name() { return parent_name; }
            public void setParent_name(String parent_name) { this.parent_name = parent_name; }
        }
    }
}
