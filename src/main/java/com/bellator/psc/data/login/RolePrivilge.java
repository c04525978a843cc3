/*
 * Holds a role's privilege list as serializable beans: each entry pairs an alias with a raw JSON
 * string that still has to be parsed by whoever reads it.
 */
package com.bellator.psc.data.login;

import java.io.Serializable;
import java.util.List;

/**
 * 角色权限列表（事件 PRIVILIGE_LIST 的结果），整体序列化保存在偏好 "role" 里。
 * list 中每项 alias 为权限标识，data 为该权限附带的 JSON 字符串。
 */
public class RolePrivilge implements Serializable {

    /**
     * Fixed at 1L so stored copies still read back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean implements Serializable {
            private String alias;
            /**
             * Stays as text; a null or malformed value surfaces only when a reader parses it.
             */
            private String data;

            public String getAlias() { return alias; }
            public void setAlias(String alias) { this.alias = alias; }
            public String getData() { return data; }
            public void setData(String data) { this.data = data; }
        }
    }
}
