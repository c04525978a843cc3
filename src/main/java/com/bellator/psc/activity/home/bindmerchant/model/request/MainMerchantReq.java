/*
 * Create-main-store request and draft holder. Gson serializes it from the private fields, so
 * setter-only values such as token, leader_tel and the ids are still sent. The five getters expose
 * names only, not ids.
 */
package com.bellator.psc.activity.home.bindmerchant.model.request;

import com.bellator.psc.data.BaseInfo;

/**
 * 创建总店的请求体，用 Gson 转成 JSON 发送；填写中的草稿也以 Serializable 存进偏好设置。
 * district 是区的 id；addr、latitude、longitude 来自地图选点。
 */
public class MainMerchantReq extends BaseInfo {

    /**
     * An ordinary field, so it is kept in the saved draft too, along with the rest.
     */
    private String token;
    private String merchant_name;
    private String merchant_mode;
    private String leader;
    private String leader_tel;
    /**
     * Province, city and category are each stored as an id plus a name, set separately. Nothing
     * keeps each pair in step.
     */
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    /**
     * Only a district id is held; unlike province and city, there is no district name field to
     * send.
     */
    private String district;
    private String addr;
    /**
     * Stored as strings, so the map coordinates go out as JSON text values, not numbers.
     */
    private String latitude;
    private String longitude;
    private String operate_category_id;
    private String operate_category_name;

    public void setToken(String token) { this.token = token; }
    public String getMerchant_name() { return merchant_name; }
    public void setMerchant_name(String merchant_name) { this.merchant_name = merchant_name; }
    public void setMerchant_mode(String merchant_mode) { this.merchant_mode = merchant_mode; }
    public String getLeader() { return leader; }
    public void setLeader(String leader) { this.leader = leader; }
    public void setLeader_tel(String leader_tel) { this.leader_tel = leader_tel; }
    public void setProvince_id(String province_id) { this.province_id = province_id; }
    public String getProvince_name() { return province_name; }
    public void setProvince_name(String province_name) { this.province_name = province_name; }
    public void setCity_id(String city_id) { this.city_id = city_id; }
    public String getCity_name() { return city_name; }
    public void setCity_name(String city_name) { this.city_name = city_name; }
    public void setDistrict(String district) { this.district = district; }
    public void setAddr(String addr) { this.addr = addr; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public void setOperate_category_id(String operate_category_id) { this.operate_category_id = operate_category_id; }
    public String getOperate_category_name() { return operate_category_name; }
    public void setOperate_category_name(String operate_category_name) { this.operate_category_name = operate_category_name; }
}
