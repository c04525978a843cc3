/*
 * Holds a cached JSON payload per merchant in the SCMCategoryBean table. Saving deletes every row
 * of the merchant, then inserts one new row whose url_api is always the UrlConfig purchase-init
 * constant. After a successful delete and insert, the merchant has exactly one row.
 */
package com.bellator.psc.util.ormlite.bean;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.util.CollectionUtils;
import com.bellator.psc.util.ormlite.OrmLiteUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * 购物分类
 */
@DatabaseTable(tableName = "SCMCategoryBean")
public class SCMCategoryBean extends BaseCacheBean {

    /**
     * Returns the merchant's rows, or null if the query throws; callers get a list, not a single
     * bean, even though saving keeps one row.
     */
    public static List<SCMCategoryBean> getSCMCategoryBeanList(Context mContext, String merchantId) {
        List<SCMCategoryBean> scmCategoryBeanList = null;
        try {
            Dao<SCMCategoryBean, Integer> dao = OrmLiteUtil.getHelper(mContext).getSCMCategoryCachDao();
            QueryBuilder<SCMCategoryBean, Integer> queryBuilder = dao.queryBuilder();
            Where<SCMCategoryBean, Integer> where = queryBuilder.where();
            where.eq("merchant_id", merchantId);
            scmCategoryBeanList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return scmCategoryBeanList;
    }

    public static void saveSCMCategoryBeanToDb(Context mContext, String json, String merchantId) {

        // Deletes by merchant_id alone, so rows under any url_api are removed before the insert.
        deleteSCMCategoryBean(mContext, merchantId);

        SCMCategoryBean bean = new SCMCategoryBean();
        bean.setMerchant_id(merchantId);
        bean.setJson(json);
        bean.setIs_new(0);
        long oneDayMillis = 24 * 60 * 60 * 1000;
        Date date = new Date(System.currentTimeMillis());
        Date expired = new Date(System.currentTimeMillis() + oneDayMillis);
        bean.setDate(date);
        bean.setExpired(expired);
        // The URL is fixed here rather than passed in, so every row written by this method carries
        // the same url_api.
        bean.setUrl_api(UrlConfig.REST_SCMMERCHANTPRODUCT_ONLINEPURCHASEINIT);
        try {
            Dao<SCMCategoryBean, Integer> dao = OrmLiteUtil.getHelper(mContext).getSCMCategoryCachDao();
            dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Matches merchant_id only; when CollectionUtils reports the result empty, no delete is
     * issued.
     */
    public static void deleteSCMCategoryBean(Context mContext, String merchantId) {
        try {

            Dao<SCMCategoryBean, Integer> dao = OrmLiteUtil.getHelper(mContext).getSCMCategoryCachDao();
            QueryBuilder<SCMCategoryBean, Integer> builder = dao.queryBuilder();
            Where<SCMCategoryBean, Integer> where = builder.where();
            where.eq("merchant_id", merchantId);

            List<SCMCategoryBean> beans = builder.query();
            if (!CollectionUtils.isEmpty(beans)) {
                dao.delete(beans);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
