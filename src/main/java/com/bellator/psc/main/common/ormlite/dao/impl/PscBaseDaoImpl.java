/*
 * Generic CRUD over one ORMLite Dao with Long ids; the cart DAO classes extend it, so its public
 * methods serve as the PscBaseDao methods they inherit. The constructor fetches the Dao from the
 * shared PscDbHelper. Each method then wraps one Dao call, prints any SQLException and returns -1
 * for counts or null for rows and lists instead of throwing.
 */
package com.bellator.psc.main.common.ormlite.dao.impl;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.main.common.ormlite.PscDbHelper;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public abstract class PscBaseDaoImpl<T> {

    protected Dao<T, Long> dao;

    /**
     * Shared by subclasses to serialize products into the JSON column.
     */
    protected Gson gson = new Gson();

    public PscBaseDaoImpl(Class clazz) {
        PscDbHelper helper = PscDbHelper.getHelper(OrderApplication.getContext());
        try {
            dao = helper.getDao(clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加
     * @param paramObject
     * @return 影响的行数
     */
    public int insert(T paramObject) {
        try {
            return dao.create(paramObject);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // -1 marks a failure, apart from the row count of 0 or more that a completed create
        // returns.
        return -1;
    }

    /**
     * 删除,根据id删除
     * @param id
     * @return 影响的行数
     */
    public int delete(long id) {
        try {
            return dao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     *批量删除
     * @param paramCollection
     * @return 影响的行数
     */
    public int delete(Collection<Long> paramCollection) {
        try {
            return dao.deleteIds(paramCollection);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 删除所有
     * @return 影响的行数
     */
    public int deleteAll() {
        // No where clause is added, so this removes every row of the table, for all users.
        DeleteBuilder<T, Long> deleteBuilder = dao.deleteBuilder();
        try {
            return deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 返回一条数据
     * @param id
     * @return 对应的数据
     */
    public T query(long id) {
        try {
            return dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 返回指定区间数据
     * @param offset
     * @param limit
     * @return 区间内的数据
     */
    public List<T> queryLimit(long offset, long limit) {
        QueryBuilder<T, Long> queryBuilder = dao.queryBuilder();
        try {
            // No ordering is set, so which rows fall in a window such as offset 20, limit 10
            // follows SQLite's own return order.
            queryBuilder.offset(offset);
            queryBuilder.limit(limit);
            return queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 返回所有列数据
     * @return 所有数据
     */
    public List<T> queryAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
