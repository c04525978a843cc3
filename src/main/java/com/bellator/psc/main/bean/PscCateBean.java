package com.bellator.psc.main.bean;

/**
 * 商品顶部分类列表项（列表只按条数显示固定内容）。
 */
public class PscCateBean {
}
