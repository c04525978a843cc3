package com.bellator.psc.data.market;

import com.bellator.psc.data.BaseInfo;

/**
 * 微信用户
 */
public class CWeixinUserBean extends BaseInfo {
}
