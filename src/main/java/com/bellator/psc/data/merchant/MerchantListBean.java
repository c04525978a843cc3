/*
 * Models the organization list as two differently shaped branches: store entries nest a list of
 * groups that each hold a list of role items, while supplier entries hold one role item directly.
 * Both item types carry the same is_default flag and role_id, so finding the default means walking
 * both shapes separately.
 */
package com.bellator.psc.data.merchant;

import java.util.List;

/**
 * 用户所在组织（角色）列表：cy_list 商户，每个 CyItemBean 是一家，item 里第一项给出角色；
 * scm_list 供应商，item 直接是角色。is_default 标出当前默认的组织。
 */
public class MerchantListBean {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Either list is null when its key is absent; check both before iterating.
         */
        private List<CyListBean> cy_list;
        private List<ScmListBean> scm_list;

        public List<CyListBean> getCy_list() { return cy_list; }
        public void setCy_list(List<CyListBean> cy_list) { this.cy_list = cy_list; }
        public List<ScmListBean> getScm_list() { return scm_list; }
        public void setScm_list(List<ScmListBean> scm_list) { this.scm_list = scm_list; }

        public static class CyListBean {
            /**
             * A store entry may hold several named groups, each with its own list of role items.
             */
            private List<CyItemBean> item;

            public List<CyItemBean> getItem() { return item; }
            public void setItem(List<CyItemBean> item) { this.item = item; }

            public static class CyItemBean {
                private String name;
                private List<ItemBean> item;

                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
                public List<ItemBean> getItem() { return item; }
                public void setItem(List<ItemBean> item) { this.item = item; }

                public static class ItemBean {
                    /**
                     * Nothing here limits is_default to one item across both lists; when no item
                     * is flagged, all of them read false.
                     */
                    private boolean is_default;
                    private String role_id;

                    public boolean isIs_default() { return is_default; }
                    public void setIs_default(boolean is_default) { this.is_default = is_default; }
                    public String getRole_id() { return role_id; }
                    public void setRole_id(String role_id) { this.role_id = role_id; }
                }
            }
        }

        public static class ScmListBean {
            private String name;
            /**
             * A single object rather than a list, so each supplier entry maps to at most one role.
             */
            private ScmItemBean item;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public ScmItemBean getItem() { return item; }
            public void setItem(ScmItemBean item) { this.item = item; }

            public static class ScmItemBean {
                /**
                 * Same two fields as the store item type but a separate class, so code handling
                 * both must read them through each type.
                 */
                private boolean is_default;
                private String role_id;

                public boolean isIs_default() { return is_default; }
                public void setIs_default(boolean is_default) { this.is_default = is_default; }
                public String getRole_id() { return role_id; }
                public void setRole_id(String role_id) { this.role_id = role_id; }
            }
        }
    }
}
