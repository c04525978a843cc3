/*
 * Names for cached request events. They cover seat lists split into mine, in use, free and booked,
 * plus the goods list, and each value starts with event_get_.
 */
package com.bellator.psc.event;

public class CacheEvents {

    /**
     * 座位
     */
    public static final String SEAT_ACTIVE_MINE = "event_get_myseats"; // 我的

    public static final String SEAT_ACTIVE_USE = "event_get_useseats"; // 使用中

    public static final String SEAT_ACTIVE_FREE = "event_get_freeseats"; // 可用

    public static final String SEAT_ACTIVE_ORDER = "event_get_orderseats"; // 订座

    /**
     * 获取商品列表
     */
    public static final String GET_GOODS_LIST = "event_get_goods";
}
