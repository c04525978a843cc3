package com.bellator.psc.main.common.ormlite.dao;

import com.bellator.psc.main.bean.order.PscUnavailableProduct;
import com.bellator.psc.main.common.ormlite.db.PscDbCartUnableProduct;

import java.util.List;

/**
 * 購物車無效商品表
 */
public interface PscCartUnableDao extends PscBaseDao {

    /**
     * 获取购物车表的所有数据
     * @param user_id String
     * @return List<PscDbCartUnableProduct>
     */
    public List<PscDbCartUnableProduct> getDbCartBeanList(String user_id);

    /**
     * 利用原始商品id  插入数据
     * @param pscProduct goodsBean
     * @return 影响的行数
     */
    public int saveDbCartBean(PscUnavailableProduct pscProduct, String user_id);

    /**
     * 删除所有數據
     * @param user_id
     * @return
     */
    public int deleteAllDbCartBean(String user_id) ;
}
