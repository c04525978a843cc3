package com.bellator.psc.data.market;

import com.bellator.psc.data.BaseInfo;

/**
 * 订单
 */
public class COrderBean extends BaseInfo {
}
