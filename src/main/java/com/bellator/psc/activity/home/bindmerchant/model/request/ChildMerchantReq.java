/*
 * Request fields built on BaseInfo: token, merchant name, province, city and district names and
 * ids, leader and leader mobile, store mode, nation, operate category id and name, root id and
 * brand. Every value is a String, and the accessors only store and return values, with no checks
 * or conversion. Empty or null input passes through unchanged.
 */
package com.bellator.psc.activity.home.bindmerchant.model.request;

import com.bellator.psc.data.BaseInfo;

public class ChildMerchantReq extends BaseInfo {
    private String token;
    private String merchant_name;
    /**
     * Each place is held as a name plus an id. The two are set independently and nothing here
     * keeps them consistent, so callers must set both together.
     */
    private String province_name;
    private String city_name;
    private String city_id;
    /**
     * The district pairs district_name with a field named plainly district, not district_id.
     */
    private String district_name;
    private String district;

    private String province_id;
    private String leader_mobile;
    private String leader;
    private String store_mode;

    /**
     * The only field with a default: getNation returns "1" unless setNation is called. Every other
     * field starts null.
     */
    private String nation = "1";
    /**
     * Like the place fields, the category id and name are separate setters that callers must keep
     * matched.
     */
    private String operate_category_id;
    private String operate_category_name;

    private String root_id;

    private String brand;


    /**
     * The token has both a setter and a getter, like the other fields. No other state depends on
     * it here.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * Overwrites the default, including with null.
     */
    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setOperate_category_id(String operate_category_id) {
        this.operate_category_id = operate_category_id;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }


    public void setLeader_mobile(String leader_mobile) {
        this.leader_mobile = leader_mobile;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public void setStore_mode(String store_mode) {
        this.store_mode = store_mode;
    }


    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setOperate_category_name(String operate_category_name) {
        this.operate_category_name = operate_category_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getOperate_category_name() {
        return operate_category_name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getLeader_mobile() {
        return leader_mobile;
    }


    public String getMerchant_name() {
        return merchant_name;
    }

    public String getLeader() {
        return leader;
    }

    public String getStore_mode() {
        return store_mode;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getNation() {
        return nation;
    }

    public String getOperate_category_id() {
        return operate_category_id;
    }

    public String getRoot_id() {
        return root_id;
    }

    /**
     * The root id is set only through this setter and has no default.
     */
    public void setRoot_id(String root_id) {
        this.root_id = root_id;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * The brand is stored as a single String with no link to any brand object.
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }
}
