/*
 * Caches goods JSON in a local ORMLite table, with one row per merchant and category pair. Saving
 * first deletes any rows that have the same merchant_id and category_id. It then inserts a fresh
 * row stamped with the current time and an expiry one day later, and reading queries by the same
 * two columns. Each method fetches the DAO from OrmLiteUtil's helper on every call. SQL failures
 * are printed and swallowed, so callers get null or no effect rather than an exception.
 */
package com.bellator.psc.util.ormlite.bean;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.util.CollectionUtils;
import com.bellator.psc.util.ormlite.OrmLiteUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "SCMGoodsBean")
public class SCMGoodsBean extends BaseCacheBean {
	/**
	 * Stored under the default column name category_id, which is the string the queries in this
	 * class filter on.
	 */
	@DatabaseField
    String category_id;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public static List<SCMGoodsBean> getSCMGoodsBeanList(Context context, String categoryId, String merId) {
        List<SCMGoodsBean> goodsCacheBeanList = null;
        try {
            // Returns null when the query throws, otherwise a list that may be empty; url_api is
            // not part of the filter.
            goodsCacheBeanList = OrmLiteUtil.getHelper(context).getSCMGoodsCachDao().queryBuilder().
                    where().eq("merchant_id", merId).and().eq("category_id", categoryId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return goodsCacheBeanList;
    }

    /**
     * 保存商品数据缓存到本地数据库
     *
     * @param context
     * @param categoryId
     * @param data
     * @param merId
     */
    public static void saveSCMGoodsBeanToDb(Context context, String categoryId, String data, String merId) {
        // Deleting first leaves a single row for this merchant and category once the insert below
        // succeeds.
        deleteSCMGoodsBean(context, merId, categoryId);
        SCMGoodsBean cacheBean = new SCMGoodsBean();
        cacheBean.setMerchant_id(merId);
        cacheBean.setJson(data);
        cacheBean.setIs_new(0);
        Date now = new Date(System.currentTimeMillis());
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which fits in an int, so the expiry is
        // exactly one day after now.
        Date expiredTime = new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
        cacheBean.setDate(now);
        cacheBean.setExpired(expiredTime);
        // The endpoint is fixed here, whereas the SlidBean and WaitForDataBean save methods take
        // urlApi as a parameter.
        cacheBean.setUrl_api(UrlConfig.REST_SCMMERCHANTPRODUCT_GETPRODUCTLIST);
        cacheBean.setCategory_id(categoryId);
        try {
            OrmLiteUtil.getHelper(context).getSCMGoodsCachDao().create(cacheBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void deleteSCMGoodsBean(Context context, String merId, String categoryId) {
        try {
            Dao<SCMGoodsBean, Integer> dao = OrmLiteUtil.getHelper(context).getSCMGoodsCachDao();
            List<SCMGoodsBean> historyCaches = dao.queryBuilder().where().eq("merchant_id", merId).and().
                    eq("category_id", categoryId).query();
            if (!CollectionUtils.isEmpty(historyCaches)) {
                dao.delete(historyCaches);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void deleteAllSCMGoodsBean(Context context, String merId) {
        try {
            Dao<SCMGoodsBean, Integer> dao = OrmLiteUtil.getHelper(context).getSCMGoodsCachDao();
            // Filters on merchant_id alone, so cached rows for every category of that merchant are
            // removed.
            List<SCMGoodsBean> historyCaches = dao.queryBuilder().where().eq("merchant_id", merId).query();
            if (!CollectionUtils.isEmpty(historyCaches)) {
                dao.delete(historyCaches);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
