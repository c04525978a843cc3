package com.bellator.psc.data.market;

import com.bellator.psc.data.BaseInfo;

/**
 * 员工奖励记录
 */
public class CStaffRewardLogBean extends BaseInfo {
}
