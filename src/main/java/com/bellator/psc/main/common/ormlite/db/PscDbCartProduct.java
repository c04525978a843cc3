package com.bellator.psc.main.common.ormlite.db;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地购物车表：每行是某用户加入购物车的一个商品规格；json 是整个商品（PscProduct）的 JSON。
 */
@DatabaseTable(tableName = "psc_cart_product")
public class PscDbCartProduct extends PscDbCartRow {
}
