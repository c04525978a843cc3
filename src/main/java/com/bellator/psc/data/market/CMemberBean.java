package com.bellator.psc.data.market;

import com.bellator.psc.data.BaseInfo;

/**
 * 会员
 */
public class CMemberBean extends BaseInfo {
}
