package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.PscBaseListBean;
import com.bellator.psc.main.bean.service.PscServiceGood;

/**
 * * 描述：我的服务单商品列表返回结果
 */
public class PscServiceGoodsListRes extends PscBaseListBean<PscServiceGood> {
}
