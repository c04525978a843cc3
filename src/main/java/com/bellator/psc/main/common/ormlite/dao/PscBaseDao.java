package com.bellator.psc.main.common.ormlite.dao;

import java.util.Collection;
import java.util.List;

/**
 * Count methods return affected rows. queryLimit skips offset rows and returns at most limit rows.
 */
public interface PscBaseDao<T> {
    /**
     * 添加
     * @param paramObject
     * @return 影响的行数
     */
    public int insert(T paramObject);

    /**
     * 删除,根据id删除
     * @param id
     * @return 影响的行数
     */
    public int delete(long id);

    /**
     * 删除所有数据
     * @return 影响的行数
     */
    public int deleteAll();

    /**
     *批量删除
     * @param paramCollection
     * @return 影响的行数
     */
    public int delete(Collection<Long> paramCollection);

    /**
     * 返回一条数据
     * @param id
     * @return 对应的数据
     */
    public T query(long id);

    /**
     * 返回所有列数据（数据量太大不建议操作）
     *
     * @return 所有数据
     */
    public List<T> queryAll();

    /**
     * 返回指定区间的数据
     * @param offset
     * @param limit
     * @return 区间内的数据
     */
    public List<T> queryLimit(long offset, long limit);
}
