package com.bellator.psc.activity.home.bindmerchant.model.bean;

import com.bellator.psc.data.BaseResponse;

/**
 * 店铺信息保存（REST_OPERATE_REGIST）的返回，只有公共外壳 result、code、msg。
 */
public class SaveShopInfoBean extends BaseResponse {
}
