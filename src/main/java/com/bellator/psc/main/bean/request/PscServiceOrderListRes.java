package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.PscBaseListBean;
import com.bellator.psc.main.bean.service.PscServiceOrder;

/**
 * * 描述：退货退单列表返回结果
 */
public class PscServiceOrderListRes extends PscBaseListBean<PscServiceOrder> {
}
