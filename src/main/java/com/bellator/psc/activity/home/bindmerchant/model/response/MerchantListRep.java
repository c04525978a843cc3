/*
 * Response model for the merchant directory. data carries the main store and its organisation, the
 * brand list and the tag groups, and the store list. Each store's brand_id, area ids and tags map
 * refer to entries by id, and the select flags on brands and tags keep filter state next to the
 * parsed values.
 */
package com.bellator.psc.activity.home.bindmerchant.model.response;

import java.util.List;
import java.util.Map;

/**
 * 通讯录里“我的商户”接口的返回（fastjson 解析，故每个字段都有 setter）：
 * 总店名称与组织信息、品牌列表、标签分组和下属门店列表。
 */
public class MerchantListRep {

    /**
     * Null when the response has no data object; each list below also stays null, not empty, when
     * its key is absent.
     */
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String mainMerchantName;
        private String mainMerchantGroupId;
        /**
         * The organisation is given as three separate strings, id, name and group, with nothing
         * tying them together.
         */
        private String orgId;
        private String orgName;
        private String orgGroup;
        /**
         * The field names mix snake case and camel case, and fastjson maps the response keys onto
         * the setter names.
         */
        private List<BrandListBean> brand_list;
        /**
         * Holds TagsBean groups; the tags themselves are in each group's list.
         */
        private List<TagsBean> tag_list;
        private List<MerchantListBean> merchantList;

        public String getMainMerchantName() { return mainMerchantName; }
        public void setMainMerchantName(String mainMerchantName) { this.mainMerchantName = mainMerchantName; }
        public String getMainMerchantGroupId() { return mainMerchantGroupId; }
        public void setMainMerchantGroupId(String mainMerchantGroupId) { this.mainMerchantGroupId = mainMerchantGroupId; }
        public String getOrgId() { return orgId; }
        public void setOrgId(String orgId) { this.orgId = orgId; }
        public String getOrgName() { return orgName; }
        public void setOrgName(String orgName) { this.orgName = orgName; }
        public String getOrgGroup() { return orgGroup; }
        public void setOrgGroup(String orgGroup) { this.orgGroup = orgGroup; }
        public List<BrandListBean> getBrand_list() { return brand_list; }
        public void setBrand_list(List<BrandListBean> brand_list) { this.brand_list = brand_list; }
        public List<TagsBean> getTag_list() { return tag_list; }
        public void setTag_list(List<TagsBean> tag_list) { this.tag_list = tag_list; }
        public List<MerchantListBean> getMerchantList() { return merchantList; }
        public void setMerchantList(List<MerchantListBean> merchantList) { this.merchantList = merchantList; }

        /** 品牌，select 是筛选里的选中状态。 */
        public static class BrandListBean {
            private String id;
            private String brand;
            /**
             * Starts false unless the response carries a select key, so a new parse drops any
             * earlier brand selection.
             */
            private boolean select;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getBrand() { return brand; }
            public void setBrand(String brand) { this.brand = brand; }
            public boolean isSelect() { return select; }
            public void setSelect(boolean select) { this.select = select; }
        }

        /** 门店：tags 是 标签分组 id → 标签 id。 */
        public static class MerchantListBean {
            /**
             * user_id is the store's identifier in this list; there is no separate id field.
             */
            private String user_id;
            private String name;
            private String brand_id;
            private String store_mode;
            private String merchantGroupId;
            /**
             * The area is carried only as ids, with no names, so any area names must come from
             * elsewhere.
             */
            private String province_id;
            private String city_id;
            private String distric_id;
            /**
             * A map holds one value per key, so a store has at most one tag from each group; for
             * example, {"3":"12"} means tag 12 in group 3.
             */
            private Map<String, String> tags;

            public String getUser_id() { return user_id; }
            public void setUser_id(String user_id) { this.user_id = user_id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getBrand_id() { return brand_id; }
            public void setBrand_id(String brand_id) { this.brand_id = brand_id; }
            public String getStore_mode() { return store_mode; }
            public void setStore_mode(String store_mode) { this.store_mode = store_mode; }
            public String getMerchantGroupId() { return merchantGroupId; }
            public void setMerchantGroupId(String merchantGroupId) { this.merchantGroupId = merchantGroupId; }
            public String getProvince_id() { return province_id; }
            public void setProvince_id(String province_id) { this.province_id = province_id; }
            public String getCity_id() { return city_id; }
            public void setCity_id(String city_id) { this.city_id = city_id; }
            public String getDistric_id() { return distric_id; }
            public void setDistric_id(String distric_id) { this.distric_id = distric_id; }
            public Map<String, String> getTags() { return tags; }
            public void setTags(Map<String, String> tags) { this.tags = tags; }
        }

        /** 标签分组，list 是组里的标签。 */
        public static class TagsBean {
            private String id;
            private String label;
            /**
             * The tags of this group; each one carries its own select flag for filtering.
             */
            private List<ListBean> list;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getLabel() { return label; }
            public void setLabel(String label) { this.label = label; }
            public List<ListBean> getList() { return list; }
            public void setList(List<ListBean> list) { this.list = list; }

            public static class ListBean {
                private String id;
                /**
                 * Kept as parsed; nothing in this model checks it against the id of the enclosing
                 * group.
                 */
                private String cate_id;
                private String label;
                /**
                 * Filter state like BrandListBean.select: it is false after each parse unless the
                 * response sends it.
                 */
                private boolean select;

                public String getId() { return id; }
                public void setId(String id) { this.id = id; }
                public String getCate_id() { return cate_id; }
                public void setCate_id(String cate_id) { this.cate_id = cate_id; }
                public String getLabel() { return label; }
                public void setLabel(String label) { this.label = label; }
                public boolean isSelect() { return select; }
                public void setSelect(boolean select) { this.select = select; }
            }
        }
    }
}
