package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.PscBaseListBean;
import com.bellator.psc.main.bean.order.PscOrderSubListBean;

/**
 * * 描述：订单列表返回结果
 */
public class PscOrderSubListRes extends PscBaseListBean<PscOrderSubListBean> {
}
