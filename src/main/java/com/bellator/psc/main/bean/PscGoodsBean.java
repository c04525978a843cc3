package com.bellator.psc.main.bean;

/**
 * 商品详情页的评价 / 猜你喜欢列表项（列表只按条数显示固定内容）。
 */
public class PscGoodsBean {
}
