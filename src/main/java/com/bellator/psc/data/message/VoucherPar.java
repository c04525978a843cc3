/*
 * Extends UrlPar with two string fields, a business text and an icon, both null until set; unlike
 * InquiryPricePar it adds no alias, labels or separate links.
 */
package com.bellator.psc.data.message;

public class VoucherPar extends UrlPar {
    private String business;

    private String icon;

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
