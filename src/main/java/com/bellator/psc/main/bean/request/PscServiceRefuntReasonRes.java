package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.PscBaseListBean;
import com.bellator.psc.main.bean.service.PscRefundReason;

/**
 * * 描述：退货原因列表返回结果
 */
public class PscServiceRefuntReasonRes extends PscBaseListBean<PscRefundReason> {
}
