package com.bellator.psc.main.common.ormlite.dao;

import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.common.ormlite.db.PscDbCartProduct;

import java.util.List;

/**
 * 购物车表数据操作
 */
public interface PscCartDao extends PscBaseDao {

    /**
     * 获取购物车表的所有数据
     *
     * @param user_id String
     * @return List<PscDbCartProduct>
     */
    public List<PscDbCartProduct> getDbCartBeanList(String user_id);


    /**
     * 利用原始商品id  插入数据
     *
     * @param pscProduct goodsBean
     * @return 影响的行数
     */
    public int saveDbCartBean(PscProduct pscProduct, String user_id);


    /**
     * 更新数据
     *
     * @param productId  商品id
     * @param pscProduct goodsBean
     * @param user_id    String
     * @return length
     */
    public int updateDbCartBeanByPId(int productId, PscProduct pscProduct, String user_id);


    /**
     * 利用自己产生的id删除数据
     *
     * @param id 数据id
     * @return length
     */
    public int deleteDbCartBeanById(String user_id, int id);

    /**
     * 利用原始商品id删除数据
     *
     * @param pId int
     * @return length
     */
    public int deleteDbCartBeanByPId(String user_id, int pId);


    /**
     * 删除所有数据
     *
     * @param user_id String
     * @return length
     */
    public int deleteAllDbCartBean(String user_id);


    /**
     * 利用自己的id获取商品信息
     *
     * @param id int
     * @return PscDbCartProduct
     */
    public PscDbCartProduct getDbCartBeanById(String user_id, int id);


    /**
     * 利用原始商品id获取商品信息
     *
     * @param p_id int
     * @return PscDbCartProduct
     */
    public PscDbCartProduct getDbCartBeanByPId(String user_id, int p_id);


    /**
     * 利用自己的id修改数据
     *
     * @param id id
     * @param goodsBean GoodsBean
     * @param user_id String
     * @return length
     */
    public int updateDbCartBean(int id, PscProduct goodsBean, String user_id);
}
