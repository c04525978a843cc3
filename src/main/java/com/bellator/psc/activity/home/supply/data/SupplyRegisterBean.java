/*
 * Request body for registering a supplier. It collects contact details, an address with province,
 * city, district and coordinates, and two licence fields. hasAllData reports whether the five
 * fields it treats as required are filled; every other field, the token included, is left out of
 * that check.
 */
package com.bellator.psc.activity.home.supply.data;

import android.text.TextUtils;

/**
 * 注册供应商的请求体
 */
public class SupplyRegisterBean {
    /**
     * The token travels inside the body alongside the form fields, not separately.
     */
    private String token;
    private String mobile;
    private String name;
    private String director;
    private String addr;
    private String province;
    private String city;
    private String district;
    /**
     * Latitude and longitude are Strings, so they go out exactly as set and are never checked as
     * numbers here.
     */
    private String latitude;
    private String longitude;
    /**
     * The two licence fields are plain strings. Nothing in this class says whether they hold a
     * number, a file address or other text.
     */
    private String business_license;
    private String food_business_license;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    public String getFood_business_license() {
        return food_business_license;
    }

    public void setFood_business_license(String food_business_license) {
        this.food_business_license = food_business_license;
    }

    /**
     * 名称、负责人、地址、营业执照、食品经营许可证都已填写时为 true
     */
    public boolean hasAllData() {
        // TextUtils.isEmpty is true for null and for "", so a value of only spaces, such as " ",
        // still counts as filled. Mobile, token, province, city, district and the coordinates are
        // not checked, so hasAllData can be true while all of them are null.
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(director) && !TextUtils.isEmpty(addr)
                && !TextUtils.isEmpty(business_license) && !TextUtils.isEmpty(food_business_license);
    }
}
