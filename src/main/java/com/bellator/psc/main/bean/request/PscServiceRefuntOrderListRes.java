package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.PscBaseListBean;
import com.bellator.psc.main.bean.service.PscServiceRefuntOrder;

/**
 * * 描述：我的服务单列表返回结果
 */
public class PscServiceRefuntOrderListRes extends PscBaseListBean<PscServiceRefuntOrder> {
}
