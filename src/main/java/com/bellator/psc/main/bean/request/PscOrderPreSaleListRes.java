package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.PscBaseListBean;
import com.bellator.psc.main.bean.presale.PscOrderPreSaleBean;

/**
 * * 描述：订单列表返回结果
 */
public class PscOrderPreSaleListRes extends PscBaseListBean<PscOrderPreSaleBean> {
}
