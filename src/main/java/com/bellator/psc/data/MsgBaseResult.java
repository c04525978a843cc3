package com.bellator.psc.data;

/**
 * 旧接口的返回结果，只解析 result / code / msg，不关心 data。
 */
public class MsgBaseResult extends BaseResponse {
}
