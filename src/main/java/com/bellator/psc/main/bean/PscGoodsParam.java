/*
 * Read-only name and description pair for a product's parameter list.
 */
package com.bellator.psc.main.bean;

/**
 * 商品参数：参数名和说明。
 */
public class PscGoodsParam {

    private String name;
    private String des;

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }
}
