/*
 * Caches one JSON payload per merchant and API URL in the contact_merchant table. Saving first
 * deletes any rows with the same merchant_id and url_api pair, then inserts a fresh row, so
 * getContactMerchant reads the latest payload. All three methods reach the table through the
 * helper's contact DAO and print SQLExceptions rather than throw them.
 */
package com.bellator.psc.util.ormlite.bean;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;
import com.bellator.psc.util.CollectionUtils;
import com.bellator.psc.util.ormlite.OrmLiteUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "contact_merchant")
public class ContactCacheBean extends BaseCacheBean {

    /**
     * Returns the first row whose merchant_id and url_api both match, or null when no row matches
     * or the query fails.
     */
    public static ContactCacheBean getContactMerchant(Context mContext, String url_api, String merchantId) {
        ContactCacheBean contactBean = null;
        try {
            Dao<ContactCacheBean, Integer> dao = OrmLiteUtil.getHelper(mContext).getContactMerchantCachDao();
            QueryBuilder<ContactCacheBean, Integer> queryBuilder = dao.queryBuilder();
            Where<ContactCacheBean, Integer> where = queryBuilder.where();
            where.eq("merchant_id", merchantId);
            where.and();
            where.eq("url_api", url_api);
            List<ContactCacheBean> beans = queryBuilder.query();
            if (beans != null && beans.size() > 0) {
                contactBean = beans.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return contactBean;
    }

    public static void saveContactMerchantBeanToDb(Context mContext,
                                                   String url_api, String json, String merchantId) {

        // An empty or null merchant id stores nothing, not even the delete step.
        if (TextUtils.isEmpty(merchantId)) {
            return;
        }

        // Deleting first keeps the merchant and URL pair to a single row. Errors in the delete are
        // only printed, so the insert below still runs.
        deleteContactMerchantBean(mContext, url_api, merchantId);

        ContactCacheBean bean = new ContactCacheBean();
        bean.setMerchant_id(merchantId);
        bean.setJson(json);
        bean.setIs_new(0);
        // One day in milliseconds: 24*60*60*1000 = 86,400,000, which
        // fits in an int.
        long oneDayMillis = 24 * 60 * 60 * 1000;
        Date date = new Date(System.currentTimeMillis());
        // currentTimeMillis is read twice, so expired can be a few milliseconds more than one day
        // after date; for a first read of 1,000 ms, date is 1,000 and expired is at least
        // 86,401,000.
        Date expired = new Date(System.currentTimeMillis() + oneDayMillis);
        bean.setDate(date);
        bean.setExpired(expired);
        bean.setUrl_api(url_api);
        try {
            Dao<ContactCacheBean, Integer> dao = OrmLiteUtil.getHelper(mContext).getContactMerchantCachDao();
            dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes every row matching both merchant_id and url_api; rows for the same merchant under
     * other URLs stay.
     */
    public static void deleteContactMerchantBean(Context mContext, String url_api, String merchantId) {
        try {
            Dao<ContactCacheBean, Integer> dao = OrmLiteUtil.getHelper(mContext).getContactMerchantCachDao();
            QueryBuilder<ContactCacheBean, Integer> queryBuilder = dao.queryBuilder();
            Where<ContactCacheBean, Integer> where = queryBuilder.where();
            where.eq("merchant_id", merchantId);
            where.and();
            where.eq("url_api", url_api);
            List<ContactCacheBean> list = queryBuilder.query();
            if (!CollectionUtils.isEmpty(list)) {
                dao.delete(list);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}
