package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.PscBaseListBean;
import com.bellator.psc.main.bean.order.PscOrderBean;

/**
 * * 描述：订单列表返回结果
 */
public class PscOrderListRes extends PscBaseListBean<PscOrderBean> {
}
