/*
 * Maps the goods_category table, which holds only the shared BaseCacheBean columns.
 */
package com.bellator.psc.util.ormlite.bean;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "goods_category")
public class GoodsCategoryCacheBean extends BaseCacheBean {

}
