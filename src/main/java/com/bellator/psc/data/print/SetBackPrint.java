/*
 * Request body for a print setting: a token, the printer and kitchen ids, an alias, the print
 * times, a cut type, and two type-and-data pairs, one for goods and one for range.
 */
package com.bellator.psc.data.print;

public class SetBackPrint {

    /**
     * Every field is a String, counts and type codes included, so numbers arrive as text and an
     * unset field is null rather than 0.
     */
    private String token;
    private String printer_id;
    private String kitchen_id;
    private String alias;
    /**
     * times is text; it has to be parsed before it can be used as a count.
     */
    private String times;
    private String cut_type;
    /**
     * Each type field has a matching _data field that holds its value as text, and the class does
     * not check that the two agree.
     */
    private String goods_type;
    private String goods_type_data;
    private String range_type;
    private String range_type_data;

    /**
     * Plain accessors with no checks; a null passed to a setter is stored as null.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(String kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public String getPrinter_id() {
        return printer_id;
    }

    public void setPrinter_id(String printer_id) {
        this.printer_id = printer_id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getCut_type() {
        return cut_type;
    }

    public void setCut_type(String cut_type) {
        this.cut_type = cut_type;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_type_data() {
        return goods_type_data;
    }

    public void setGoods_type_data(String goods_type_data) {
        this.goods_type_data = goods_type_data;
    }

    public String getRange_type() {
        return range_type;
    }

    public void setRange_type(String range_type) {
        this.range_type = range_type;
    }

    public String getRange_type_data() {
        return range_type_data;
    }

    public void setRange_type_data(String range_type_data) {
        this.range_type_data = range_type_data;
    }
}
