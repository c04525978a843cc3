/*
 * Maps the goods_base table, which holds only the shared BaseCacheBean columns.
 */
package com.bellator.psc.util.ormlite.bean;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "goods_base")
public class GoodsBaseCacheBean extends BaseCacheBean {

}
