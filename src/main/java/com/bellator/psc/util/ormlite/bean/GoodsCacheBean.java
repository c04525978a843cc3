/*
 * Maps the goodscache table: the shared BaseCacheBean columns plus a category_id string column
 * read and written through its getter and setter.
 */
package com.bellator.psc.util.ormlite.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 菜的缓存
 *
 */
@DatabaseTable(tableName = "goodscache")
public class GoodsCacheBean extends BaseCacheBean {

	// 类型
	@DatabaseField
	String category_id;

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

}
