/*
 * Generic request wrapper that adds one typed payload field to whatever PscBaseParam already
 * carries.
 */
package com.bellator.psc.main.bean.presale;

import com.bellator.psc.main.bean.request.PscBaseParam;

/**
 * 预售下单类请求：token、supplier_id 加上 data（预计算时是商品，创建订单时是订单数据），以 JSON 发出。
 */
public class PscOrderPreBaseParam<T> extends PscBaseParam {

    private T data;

    public void setData(T data) {
        this.data = data;
    }
}
