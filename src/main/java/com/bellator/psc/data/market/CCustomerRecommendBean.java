package com.bellator.psc.data.market;

import com.bellator.psc.data.BaseInfo;

/**
 * 客户推荐
 */
public class CCustomerRecommendBean extends BaseInfo {
}
