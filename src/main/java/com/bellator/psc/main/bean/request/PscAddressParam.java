/*
 * Mutable request body for an address form. Callers fill it through setters, and only id and
 * address can be read back.
 */
package com.bellator.psc.main.bean.request;

/**
 * 新增 / 修改收货地址的请求，以 JSON 发出。id 为 0 表示新增；cs 是经纬度的坐标系；
 * is_default 为 1 表示设为默认地址。
 */
public class PscAddressParam {

    /**
     * A primitive int, so an id that was never set is 0.
     */
    private int id;
    /**
     * The token travels inside the body together with the address fields.
     */
    private String token;
    private String name;
    /**
     * tel and phone are separate fields, and nothing here requires either one to be set.
     */
    private String tel;
    private String phone;
    private String address;
    private String detail;
    private String province_id;
    private String city_id;
    private String district_id;
    /**
     * Coordinates are kept as strings, so the caller controls their format and precision. The cs
     * value must match the system the coordinates came from.
     */
    private String longitude;
    private String latitude;
    private String cs;
    /**
     * An int flag rather than a boolean. When never set it is 0.
     */
    private int is_default;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
