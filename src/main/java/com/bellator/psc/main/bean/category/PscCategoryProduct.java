/*
 * Paged product result: product holds the current page of PscProduct entries, and paging carries
 * the page information from the response.
 */
package com.bellator.psc.main.bean.category;

import com.bellator.psc.data.Paging;
import com.bellator.psc.main.bean.goods.PscProduct;

import java.util.List;

/**
 * 分类（或指定商品 id）下的商品分页列表。
 */
public class PscCategoryProduct {

    private List<PscProduct> product;
    private Paging paging;

    public List<PscProduct> getProduct() {
        return product;
    }

    public Paging getPaging() {
        return paging;
    }
}
