package com.bellator.psc.util.ormlite.bean;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 桌位信息缓存
 */
@DatabaseTable(tableName = "seatcache")
public class SeatCacheBean extends BaseCacheBean {
}
