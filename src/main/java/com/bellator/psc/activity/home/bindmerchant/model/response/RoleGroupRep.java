/*
 * Response model for the role list, holding one id and name per role.
 */
package com.bellator.psc.activity.home.bindmerchant.model.response;

import java.util.List;

/**
 * 角色（权限组）列表接口的返回。
 */
public class RoleGroupRep {

    /**
     * Null when never set, which callers must tell apart from an empty list before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
