/*
 * Paged history response whose item type is the nested PscHistoryBean. Each item only wraps a
 * PscProduct, which getGoods returns.
 */
package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.PscBaseListBean;
import com.bellator.psc.main.bean.goods.PscProduct;

/**
 * 浏览记录分页列表，每条带所浏览的商品。
 */
public class PscHistoryListRes extends PscBaseListBean<PscHistoryListRes.PscHistoryBean> {

    public static class PscHistoryBean {

        private PscProduct goods;

        public PscProduct getGoods() {
            return goods;
        }
    }
}
