package com.bellator.psc.util.ormlite.bean;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 桌位类型缓存到数据库
 */
@DatabaseTable(tableName = "seat_category_cache")
public class SeatCategoryCacheBean extends BaseCacheBean {
}
