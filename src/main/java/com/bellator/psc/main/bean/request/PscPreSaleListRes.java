package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.PscBaseListBean;
import com.bellator.psc.main.bean.presale.PscPreSaleBean;

/**
 * 预售商品分页列表。
 */
public class PscPreSaleListRes extends PscBaseListBean<PscPreSaleBean> {
}
