package com.bellator.psc.main.common.Event;

/**
 * 商品参与的活动类型。
 */
public enum PscActivityType {
    ACTIVITY_NORMAL,      // 普通商品
    ACTIVITY_FLASH_SALE,  // 限时抢购
    ACTIVITY_HELP,        // 助力
    ACTIVITY_PRE_SALE     // 预售
}
