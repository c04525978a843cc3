/*
 * Describes one purchasable goods item in the supply-chain list. It has flat fields for id, alias,
 * price, category and cover, and four nested beans: supplier name, the supplier's inquiry setting,
 * whether an inquiry price exists, and the signing relation's inquiry flag. Everything is plain
 * getters and setters with no logic, so any decision that combines the three inquiry flags is made
 * by the code that reads them.
 */
package com.bellator.psc.activity.home.supply.data;

/**
 * 供应链采购商品（在线采购商品列表的一项）
 */
public class SMCGoodsBean {
    private String id;
    private String alias;
    /**
     * The price is kept as a String, so any arithmetic or comparison needs parsing first, and text
     * that is not a number would make that parse fail.
     */
    private String price;
    /**
     * The underscore field names, such as category_id and cover_origin, are mirrored exactly in
     * the accessor names, so renaming one can change how the property is matched by name.
     */
    private String category_id;
    private String cover_origin;
    /**
     * Each nested bean stays null until set, so callers must check before reading, for example,
     * getSCMSupplier().getName().
     */
    private SCMSupplierBean SCMSupplier;
    private SCMSupplierSettingBean SCMSupplierSetting;
    private SCMInquiryPriceBean SCMInquiryPrice;
    private SCMSigningRelationBean SCMSigningRelation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCover_origin() {
        return cover_origin;
    }

    public void setCover_origin(String cover_origin) {
        this.cover_origin = cover_origin;
    }

    public SCMSupplierBean getSCMSupplier() {
        return SCMSupplier;
    }

    public void setSCMSupplier(SCMSupplierBean SCMSupplier) {
        this.SCMSupplier = SCMSupplier;
    }

    public SCMSupplierSettingBean getSCMSupplierSetting() {
        return SCMSupplierSetting;
    }

    public void setSCMSupplierSetting(SCMSupplierSettingBean SCMSupplierSetting) {
        this.SCMSupplierSetting = SCMSupplierSetting;
    }

    public SCMInquiryPriceBean getSCMInquiryPrice() {
        return SCMInquiryPrice;
    }

    public void setSCMInquiryPrice(SCMInquiryPriceBean SCMInquiryPrice) {
        this.SCMInquiryPrice = SCMInquiryPrice;
    }

    public SCMSigningRelationBean getSCMSigningRelation() {
        return SCMSigningRelation;
    }

    public void setSCMSigningRelation(SCMSigningRelationBean SCMSigningRelation) {
        this.SCMSigningRelation = SCMSigningRelation;
    }

    /**
     * 供应商
     */
    public static class SCMSupplierBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 供应商设置：是否开启询价
     */
    public static class SCMSupplierSettingBean {
        /**
         * Because the boolean field itself begins with "is", its getter comes out as
         * isIsInquiryPriceOpen. It is false when never set.
         */
        private boolean isInquiryPriceOpen;

        public boolean isIsInquiryPriceOpen() {
            return isInquiryPriceOpen;
        }

        public void setIsInquiryPriceOpen(boolean isInquiryPriceOpen) {
            this.isInquiryPriceOpen = isInquiryPriceOpen;
        }
    }

    /**
     * 询价：是否设置了价格
     */
    public static class SCMInquiryPriceBean {
        /**
         * It defaults to false when never set, so a missing value reads the same as "no price
         * set".
         */
        private boolean hasAny;

        public boolean isHasAny() {
            return hasAny;
        }

        public void setHasAny(boolean hasAny) {
            this.hasAny = hasAny;
        }
    }

    /**
     * 签约关系：供应端是否同意询价（1 同意）
     */
    public static class SCMSigningRelationBean {
        /**
         * This is an int rather than a boolean, so it defaults to 0 when never set. Per the class
         * comment, only 1 means agreed, so any other number, such as 2, counts as not agreed.
         */
        private int is_inquiry_price;

        public int getIs_inquiry_price() {
            return is_inquiry_price;
        }

        public void setIs_inquiry_price(int is_inquiry_price) {
            this.is_inquiry_price = is_inquiry_price;
        }
    }
}
