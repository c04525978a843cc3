/*
 * Write-only holder for one presale item choice. It has only setters, so its values are read only
 * by whatever serializes the object.
 */
package com.bellator.psc.main.bean.presale;

/**
 * 预售预计算请求里的商品：预售活动 id、商品、规格和份数。
 */
public class PscOrderPreGoodsParam {

    private String id;
    private String product_id;
    private String product_sku_id;
    /**
     * The count is a primitive int, so it is 0 when never set.
     */
    private int num;

    public void setId(String id) {
        this.id = id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_sku_id(String product_sku_id) {
        this.product_sku_id = product_sku_id;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
