/*
 * Nested model of the user's merchant roles. The data node splits into catering groups and
 * supply-chain merchants. In a catering group, each group holds merchants and each merchant holds
 * a list of roles. Each supply-chain merchant holds a single role object. Both paths end in
 * RoleBean, so code looking for the default role has to walk two different shapes.
 */
package com.bellator.psc.main.bean.merchant;

import java.util.List;

/**
 * 用户的商户角色列表（merchant_user_role_list 的原始返回，由 fastjson 解析，所以每个字段都有 setter）。
 * cy_list 是餐饮商户分组，scm_list 是供应链商户。
 */
public class PscMerchantListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Neither list is initialized here, so each stays null until set.
     */
    public static class DataBean {

        private List<CyListBean> cy_list;
        private List<ScmListBean> scm_list;

        public List<CyListBean> getCy_list() {
            return cy_list;
        }

        public void setCy_list(List<CyListBean> cy_list) {
            this.cy_list = cy_list;
        }

        public List<ScmListBean> getScm_list() {
            return scm_list;
        }

        public void setScm_list(List<ScmListBean> scm_list) {
            this.scm_list = scm_list;
        }

        /**
         * 餐饮商户分组：item 是组内的商户。
         */
        public static class CyListBean {

            private List<CyItemBean> item;

            public List<CyItemBean> getItem() {
                return item;
            }

            public void setItem(List<CyItemBean> item) {
                this.item = item;
            }

            /**
             * 一个餐饮商户：item 是该用户在这个商户里的角色。
             */
            public static class CyItemBean {

                private String name;
                /**
                 * Holds roles, not merchants, even though the group's merchant list uses the same
                 * name, item.
                 */
                private List<RoleBean> item;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<RoleBean> getItem() {
                    return item;
                }

                public void setItem(List<RoleBean> item) {
                    this.item = item;
                }
            }
        }

        /**
         * 一个供应链商户：item 是该用户在这个商户里的角色。
         */
        public static class ScmListBean {

            private String name;
            private ScmItemBean item;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public ScmItemBean getItem() {
                return item;
            }

            public void setItem(ScmItemBean item) {
                this.item = item;
            }

            /**
             * Adds no members, so a supply-chain item reads role_id and is_default exactly like a
             * catering role.
             */
            public static class ScmItemBean extends RoleBean {
            }
        }
    }

    /**
     * 角色：role_id，is_default 表示是否当前默认商户。
     */
    public static class RoleBean {

        private boolean is_default;
        private String role_id;

        /**
         * Follows the isX getter convention for the field is_default, which doubles the prefix;
         * the setter is setIs_default.
         */
        public boolean isIs_default() {
            return is_default;
        }

        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
        }

        public String getRole_id() {
            return role_id;
        }

        public void setRole_id(String role_id) {
            this.role_id = role_id;
        }
    }
}
