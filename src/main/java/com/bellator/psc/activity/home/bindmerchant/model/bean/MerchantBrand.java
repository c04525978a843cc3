/*
 * Only getters are exposed, so the values come from JSON parsing and stay null when the response
 * lacks the keys.
 */
package com.bellator.psc.activity.home.bindmerchant.model.bean;

/**
 * 品牌列表的一项，品牌名在 cMerchantBrand.brand。
 */
public class MerchantBrand {

    private CMerchantBrandBean cMerchantBrand;

    public CMerchantBrandBean getCMerchantBrand() { return cMerchantBrand; }

    public static class CMerchantBrandBean {
        private String brand;

        public String getBrand() { return brand; }
    }
}
