/*
 * Extends UrlPar with the data of a price inquiry message: an icon, business text, an alias, a
 * list of labels and two separate links, one for the supplier side and one for the merchant side.
 */
package com.bellator.psc.data.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InquiryPricePar extends UrlPar{
    private String icon;
    /**
     * Gson maps the snake_case keys url_supplier and url_merchant onto these camelCase fields;
     * without the annotations the keys would not match.
     */
    @SerializedName("url_supplier")
    private String urlSupplier;
    @SerializedName("url_merchant")
    private String urlMerchant;
    @SerializedName("alias")
    private String alias;
    private String business;
    /**
     * The JSON key is the singular label but holds an array, and Gson leaves the list null when
     * the key is absent.
     */
    @SerializedName("label")
    private List<String> labels;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrlSupplier() {
        return urlSupplier;
    }

    public void setUrlSupplier(String urlSupplier) {
        this.urlSupplier = urlSupplier;
    }

    public String getUrlMerchant() {
        return urlMerchant;
    }

    public void setUrlMerchant(String urlMerchant) {
        this.urlMerchant = urlMerchant;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
