/*
 * Shared column set for the cache tables. Each subclass with its own @DatabaseTable gets these
 * fields as columns, and the static helpers in the subclasses query them by the merchant_id and
 * url_api column names.
 */
package com.bellator.psc.util.ormlite.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public class BaseCacheBean {
    /**
     * Generated by the database on insert; the subclasses also match rows by this id given as a
     * string.
     */
    @DatabaseField(generatedId = true)
    int _id;

    @DatabaseField
    String url_api;

    @DatabaseField
    Date date;

    /**
     * The save and update helpers set this to one day after date.
     */
    @DatabaseField
    Date expired;

    @DatabaseField
    String json;

    @DatabaseField
    int is_new;

    @DatabaseField
    String merchant_id;

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getExpired() {
        return expired;
    }

    public void setExpired(Date expired) {
        this.expired = expired;
    }

    public String getUrl_api() {
        return url_api;
    }

    public void setUrl_api(String url_api) {
        this.url_api = url_api;
    }
}
