package com.bellator.psc.main.bean.search;

import com.bellator.psc.main.bean.PscBaseListBean;
import com.bellator.psc.main.bean.goods.PscProduct;

/**
 * 搜索结果：商品分页列表。
 */
public class PscSearchBean extends PscBaseListBean<PscProduct> {
}
