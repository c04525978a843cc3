package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.PscBaseListBean;
import com.bellator.psc.main.bean.order.PscOrderMainListBean;

/**
 * 功能描述：订单列表返回结果
 */
public class PscOrderMainListRes extends PscBaseListBean<PscOrderMainListBean> {
}
