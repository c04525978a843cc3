/*
 * Stores a user's cart lines in the PscDbCartProduct table, each row with its own _id and tied to
 * a user_id and the product's p_id. Lookups filter on user_id plus p_id or _id and keep the first
 * match. Updates and the delete-by-product path first run such a lookup and then act on the loaded
 * row. The product is kept whole as Gson JSON beside the columns stored separately, and count
 * methods return -1 when the SQL fails or no row matched.
 */
package com.bellator.psc.main.common.ormlite.dao.impl;

import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.common.ormlite.dao.PscCartDao;
import com.bellator.psc.main.common.ormlite.db.PscDbCartProduct;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PscCartDaoImpl extends PscBaseDaoImpl implements PscCartDao {


    public PscCartDaoImpl() {
        super(PscDbCartProduct.class);
    }

    @Override
    public List<PscDbCartProduct> getDbCartBeanList(String user_id) {
        // Starts as an empty list, so a failed query returns an empty list rather than null.
        List<PscDbCartProduct> pscDbCartProductList = new ArrayList<>();
        try {
            pscDbCartProductList = dao.queryBuilder().where().eq("user_id", user_id).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return pscDbCartProductList;
    }


    /**
     * 利用原始商品id获取商品信息
     *
     * @param p_id int
     * @return PscDbCartProduct
     */
    @Override
    public PscDbCartProduct getDbCartBeanByPId(String user_id, int p_id)  {
        PscDbCartProduct cartBean = null;
        try {
            List<PscDbCartProduct> cartBeanList = dao.queryBuilder().where().eq("user_id", user_id).and().eq("p_id", p_id).query();
            if (cartBeanList != null && cartBeanList.size() > 0) {
                // saveDbCartBean always inserts, so nothing keeps p_id unique per user; if two
                // rows match, only the first one SQLite returns is used.
                cartBean = cartBeanList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cartBean;
    }


    /**
     * 利用自己的id获取商品信息
     *
     * @param id int
     * @return PscDbCartProduct
     */
    @Override
    public PscDbCartProduct getDbCartBeanById(String user_id, int id) {

        PscDbCartProduct cartBean = null;
        try {
            List<PscDbCartProduct> cartBeanList = dao.queryBuilder().where().eq("user_id", user_id).and().eq("_id", id).query();
            if (cartBeanList != null && cartBeanList.size() > 0) {
                cartBean = cartBeanList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cartBean;
    }


    /**
     * 利用原始商品id  插入数据  新建数据库对象，拼接新数据
     *
     * @param pscProduct goodsBean
     * @return 影响的行数
     */
    @Override
    public int saveDbCartBean(PscProduct pscProduct, String user_id) {
        // Always creates a new row without looking for an existing one for this user and p_id; an
        // existing line is changed through updateDbCartBeanByPId instead.
        PscDbCartProduct pscDbCartProduct = new PscDbCartProduct();
        pscDbCartProduct.setUser_id(user_id);
        pscDbCartProduct.setP_id(pscProduct.getId());

        // Without a size bean, the sku, quantity and price columns keep the entity's defaults;
        // only user_id, p_id, JSON and dates are filled.
        if (pscProduct.getAttrSizeBean() != null) {
            pscDbCartProduct.setP_sku_id("" + pscProduct.getAttrSizeBean().getProduct_sku_id());
            pscDbCartProduct.setNum(pscProduct.getAttrSizeBean().getNum());
            pscDbCartProduct.setPrice(pscProduct.getAttrSizeBean().getPrice());
        }
        pscDbCartProduct.setJson(gson.toJson(pscProduct));
        // These are two separate clock reads, so created and updated can differ by a millisecond.
        Date dateCreat = new Date(System.currentTimeMillis());
        Date dateUpdate = new Date(System.currentTimeMillis());
        pscDbCartProduct.setCreated(dateCreat);
        pscDbCartProduct.setUpdated(dateUpdate);

        int result = -1;
        try {
            result = dao.create(pscDbCartProduct);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 利用原始的商品id修改数据
     *
     * @param productId  id
     * @param pscProduct GoodsBean
     * @param user_id    String
     * @return length
     */
    @Override
    public int updateDbCartBeanByPId(int productId, PscProduct pscProduct, String user_id) {
        PscDbCartProduct cartBean = getDbCartBeanByPId(user_id, productId);
        int result = -1;
        // Only num, json and updated change; p_sku_id and price keep their stored values even if
        // the product's size bean now differs.
        if (cartBean != null) {
            //原信息，只做更新购买数量和最新json数据即可
            cartBean.setNum(pscProduct.getAttrSizeBean().getNum());
            cartBean.setJson(gson.toJson(pscProduct));
            cartBean.setUpdated(new Date(System.currentTimeMillis()));

            try {
                // ORMLite updates by the entity's id, here the _id loaded by the lookup.
                result = dao.update(cartBean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 删除所有数据
     *
     * @param user_id String
     * @return length
     */
    @Override
    public int deleteAllDbCartBean(String user_id) {
        int result = -1;
        try {

            List<PscDbCartProduct> pscDbCartProductList = getDbCartBeanList(user_id);
            // A user with no rows gets -1 rather than 0 because the delete is skipped; with three
            // rows the call returns the count ORMLite deletes.
            if (pscDbCartProductList != null && pscDbCartProductList.size() > 0) {
                result = dao.delete(pscDbCartProductList);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 利用自己产生的id删除数据
     *
     * @param id 数据id
     * @return length
     */
    @Override
    public int deleteDbCartBeanById(String user_id, int id)  {
        int result = -1;

        try {
            // Returns -1 only when the delete throws; an id with no row gives ORMLite's count of
            // 0.
            result = dao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 利用原始商品id删除数据
     *
     * @param pId int
     * @return length
     */
    @Override
    public int deleteDbCartBeanByPId(String user_id, int pId) {
        int result = -1;
        try {

            PscDbCartProduct cartBean = getDbCartBeanByPId(user_id, pId);
            // Removes only the one row the lookup returned; any other rows with the same p_id for
            // this user stay.
            if (cartBean != null) {
                result = dao.delete(cartBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 利用自己的id修改数据
     *
     * @param id        id
     * @param pscProduct GoodsBean
     * @param user_id   String
     * @return length
     */
    @Override
    public int updateDbCartBean(int id, PscProduct pscProduct, String user_id) {

        // Works like updateDbCartBeanByPId, except the row is found by user_id together with the
        // row's own _id.
        PscDbCartProduct cartBean = getDbCartBeanById(user_id, id);
        int result = -1;
        if (cartBean != null) {
            //原信息，只做更新购买数量和最新json数据即可
            cartBean.setNum(pscProduct.getAttrSizeBean().getNum());
            cartBean.setJson(gson.toJson(pscProduct));
            cartBean.setUpdated(new Date(System.currentTimeMillis()));

            try {
                result = dao.update(cartBean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
