/*
 * List response whose items are PscProduct entries, with list handling inherited from
 * PscBaseListBean.
 */
package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.PscBaseListBean;
import com.bellator.psc.main.bean.goods.PscProduct;

public class PscRecommendListRes extends PscBaseListBean<PscProduct> {
}
