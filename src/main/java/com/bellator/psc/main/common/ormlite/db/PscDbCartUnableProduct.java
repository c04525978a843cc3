package com.bellator.psc.main.common.ormlite.db;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地购物车的失效商品表：每行是某用户购物车里已失效（下架、缺货等）的一个商品规格；
 * json 是整个失效商品（PscUnavailableProduct）的 JSON。
 */
@DatabaseTable(tableName = "psc_cart_unable_product")
public class PscDbCartUnableProduct extends PscDbCartRow {
}
