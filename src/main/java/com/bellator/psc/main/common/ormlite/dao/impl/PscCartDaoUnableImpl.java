/*
 * Keeps the user's unavailable cart items in the PscDbCartUnableProduct table. Saving first scans
 * the user's rows and deletes a row whose p_id and sku match the incoming item. It then inserts a
 * fresh row built from the item's text fields plus its full Gson JSON, so a save replaces the
 * earlier entry for the same product and sku. Listing and bulk delete filter on user_id alone.
 */
package com.bellator.psc.main.common.ormlite.dao.impl;

import com.bellator.psc.main.bean.order.PscUnavailableProduct;
import com.bellator.psc.main.common.ormlite.dao.PscCartUnableDao;
import com.bellator.psc.main.common.ormlite.db.PscDbCartUnableProduct;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.util.TypeConverter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 購物車無效商品表
 */
public class PscCartDaoUnableImpl extends PscBaseDaoImpl implements PscCartUnableDao {


    /**
     * Binds the inherited dao to the unavailable-items table.
     */
    public PscCartDaoUnableImpl() {
        super(PscDbCartUnableProduct.class);
    }

    @Override
    public List<PscDbCartUnableProduct> getDbCartBeanList(String user_id) {
        List<PscDbCartUnableProduct> pscDbCartProductList = new ArrayList<>();
        try {
            pscDbCartProductList = dao.queryBuilder().where().eq("user_id", user_id).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return pscDbCartProductList;
    }


    /**
     * 利用原始商品id  插入数据  新建数据库对象，拼接新数据
     *
     * @param pscProduct goodsBean
     * @return 影响的行数
     */
    @Override
    public int saveDbCartBean(PscUnavailableProduct pscProduct, String user_id) {

        //判断数据库中是否有相应数据，如果有先删除（p_id/p_sku_id 相同），再重新设置数据
        List<PscDbCartUnableProduct> productList = getDbCartBeanList(user_id);
        if (productList != null && productList.size() > 0) {
            for (PscDbCartUnableProduct unableProduct : productList) {
                // The stored int p_id is compared as text, so a stored 12 matches a product_id of
                // "12" but not "012".
                if (String.valueOf(unableProduct.getP_id()).equals(pscProduct.getProduct_id())) {
                    if (unableProduct.getP_sku_id().equals(pscProduct.getProduct_sku_id())) {     //如果p_id和p_sku_id一致，则删除旧数据
                        deleteDbCartBeanById(user_id, unableProduct.get_id());    //利用自己的id删除
                        // Stops after the first match, so at most one earlier row is removed per
                        // save.
                        break;
                    }
                }
            }
        }

        PscDbCartUnableProduct pscDbCartProduct = new PscDbCartUnableProduct();
        pscDbCartProduct.setUser_id(user_id);
        // The text fields are converted through TypeConverter, and the price goes through
        // PscProductUtils.calPrice before it is stored.
        pscDbCartProduct.setP_id(TypeConverter.stringToInt(pscProduct.getProduct_id()));

        pscDbCartProduct.setP_sku_id("" + pscProduct.getProduct_sku_id());
        pscDbCartProduct.setNum(TypeConverter.stringToDouble(pscProduct.getBuy_number()));
        pscDbCartProduct.setPrice(PscProductUtils.calPrice(pscProduct.getPrice()));


        // created and updated are set fresh, so a replaced item gets new timestamps instead of
        // keeping its old created time.
        pscDbCartProduct.setJson(gson.toJson(pscProduct));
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
     * 删除所有数据
     *
     * @param user_id String
     * @return length
     */
    @Override
    public int deleteAllDbCartBean(String user_id)  {

        int result = -1;
        try {

            List<PscDbCartUnableProduct> pscDbCartProductList = getDbCartBeanList(user_id);
            // Returns -1, not 0, when the user has no rows, because the delete is then skipped.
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
    public int deleteDbCartBeanById(String user_id, int id) {

        int result = -1;

        try {
            result = dao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

}
