/*
 * ORMLite column mapping shared by both local cart tables. Subclasses add only a table name, so
 * any column added or changed here appears in both tables.
 */
package com.bellator.psc.main.common.ormlite.db;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

/**
 * 本地购物车两张表（购物车、失效商品）共有的列：
 * _id 自增主键，p_id 商品 id，p_sku_id 规格 id，num 购买数量，price 规格单价，json 是整个商品的 JSON。
 */
public abstract class PscDbCartRow {

    /**
     * Generated by the database on insert. It stays 0 on a new object until the row is created,
     * and there is no setter.
     */
    @DatabaseField(generatedId = true)
    private int _id;

    /**
     * user_id, price, created and updated have setters but no getters here, so this class writes
     * them without reading them back.
     */
    @DatabaseField
    private String user_id;

    @DatabaseField
    private int p_id;

    @DatabaseField
    private String p_sku_id;

    /**
     * Quantity stored as a double, so 2 units are saved as 2.0; converting back to an int is up to
     * the caller.
     */
    @DatabaseField
    private double num;

    @DatabaseField
    private double price;

    /**
     * LONG_STRING maps to a text column, so the whole product JSON is not limited to the default
     * string column width.
     */
    @DatabaseField(dataType = DataType.LONG_STRING)
    private String json;

    @DatabaseField
    private Date created;

    @DatabaseField
    private Date updated;

    public int get_id() {
        return _id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getP_id() {
        return p_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public String getP_sku_id() {
        return p_sku_id;
    }

    public void setP_sku_id(String p_sku_id) {
        this.p_sku_id = p_sku_id;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }
}
