/*
 * Gson-mapped container for a merchant's certification data in three separate parts: the review
 * record, the merchant profile and the typed media lists. Each part is null when its key is
 * absent. The profile points to province, city, district and category through small id-and-name
 * types, and the client fills the same object to submit.
 */
package com.bellator.psc.activity.home.bindmerchant.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商户认证资料：auth 审核记录，merchant 商户信息，pic_urls 按类型分组的图片/视频地址
 * （1 营业执照，2 门头，3 收银台，4 logo，5 环境图片，6 环境视频）。
 * 读取和提交用同一结构（提交时三部分分别作为 auth、merchant、pic_urls 发出）。
 */
public class Authentication {

    private Merchant merchant;
    private Auth auth;
    /**
     * Binds the JSON key pic_urls to the camel-case field; without it Gson would look for picUrls
     * and leave the list null.
     */
    @SerializedName("pic_urls")
    private List<PicUrls> picUrls;

    public Merchant getMerchant() { return merchant; }
    public void setMerchant(Merchant merchant) { this.merchant = merchant; }
    public Auth getAuth() { return auth; }
    public void setAuth(Auth auth) { this.auth = auth; }
    public List<PicUrls> getPicUrls() { return picUrls; }
    public void setPicUrls(List<PicUrls> picUrls) { this.picUrls = picUrls; }

    /**
     * 审核记录：id 为 0 表示还没提交过；status "0" 审核中，"-1" 被驳回（remark 为原因）。
     */
    public static class Auth {
        /**
         * An int, so a missing id parses as 0, which the class comment reads as never submitted.
         */
        private int id;
        private String status;
        private String remark;
        /**
         * The only Auth field with a setter; id, status and remark can only be read after parsing.
         */
        private String submitAddress;

        public int getId() { return id; }
        public String getStatus() { return status; }
        public String getRemark() { return remark; }
        public String getSubmitAddress() { return submitAddress; }
        public void setSubmitAddress(String submitAddress) { this.submitAddress = submitAddress; }
    }

    /**
     * Every field has a getter and a setter, so the profile can be read for display and edited in
     * place before it is submitted.
     */
    public static class Merchant {
        private String name;
        private String tel;
        private String address;
        private Province province;
        private City city;
        private District district;
        private Operate operate;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getTel() { return tel; }
        public void setTel(String tel) { this.tel = tel; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public Province getProvince() { return province; }
        public void setProvince(Province province) { this.province = province; }
        public City getCity() { return city; }
        public void setCity(City city) { this.city = city; }
        public District getDistrict() { return district; }
        public void setDistrict(District district) { this.district = district; }
        public Operate getOperate() { return operate; }
        public void setOperate(Operate operate) { this.operate = operate; }

        /** 省、市、区和经营品类都是 id + name。 */
        public static class IdName {
            /**
             * id has a setter but no getter, so an id can be set for submission, but only name can
             * be read back.
             */
            private String id;
            private String name;

            public void setId(String id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
        }

        /**
         * Empty subclasses: separate types keep each Merchant field typed by its level while
         * sharing the IdName fields.
         */
        public static class Province extends IdName {
        }

        public static class City extends IdName {
        }

        public static class District extends IdName {
        }

        /** 经营品类 */
        public static class Operate extends IdName {
        }
    }

    public static class PicUrls {
        /**
         * One entry per type code; urls is a list, so one type can carry several images or videos.
         */
        private int type;
        private List<String> urls;

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public List<String> getUrls() { return urls; }
        public void setUrls(List<String> urls) { this.urls = urls; }
    }
}
