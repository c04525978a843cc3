package com.bellator.psc.main.bean.second;

import com.bellator.psc.main.bean.PscBaseListBean;
import com.bellator.psc.main.bean.goods.PscProduct;

/**
 * 某个秒杀场次的商品分页列表。
 */
public class PscSecondProduct extends PscBaseListBean<PscProduct> {
}
