/*
 * Stores log drafts as JSON per merchant in the log_draft table, each draft addressed by its
 * generated _id. Each save call inserts a new row rather than replacing one, so one merchant can
 * hold many drafts. Update and delete first fetch the draft with getLogDraft by merchant_id and
 * _id, and do nothing when it is not found. SQLExceptions are printed and turn into null, no
 * change, or false.
 */
package com.bellator.psc.util.ormlite.bean;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;
import com.bellator.psc.util.ormlite.OrmLiteUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * 日志草稿bean
 */
@DatabaseTable(tableName = "log_draft")
public class LogDraftBean extends BaseCacheBean {
    /**
     * 状态
     */
    @DatabaseField
    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns all drafts of the merchant in no requested order, or null if the query throws.
     */
    public static List<LogDraftBean> getLogDraftList(Context context, String merchantId) {
        List<LogDraftBean> logList = null;
        try {
            Dao<LogDraftBean, Integer> dao = OrmLiteUtil.getHelper(context).getLogDraftCachDao();
            QueryBuilder<LogDraftBean, Integer> queryBuilder = dao.queryBuilder();
            Where<LogDraftBean, Integer> where = queryBuilder.where();
            where.eq("merchant_id", merchantId);
            logList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return logList;
    }

    /**
     * id is matched against the _id column together with merchant_id, so the draft must belong to
     * that merchant; returns the first match or null.
     */
    public static LogDraftBean getLogDraft(Context context, String merchant_id, String id) {
        LogDraftBean bean = null;
        try {
            Dao<LogDraftBean, Integer> dao = OrmLiteUtil.getHelper(context).getLogDraftCachDao();
            QueryBuilder<LogDraftBean, Integer> queryBuilder = dao.queryBuilder();
            Where<LogDraftBean, Integer> where = queryBuilder.where();
            where.eq("merchant_id", merchant_id);
            where.and();
            where.eq("_id", id);
            List<LogDraftBean> beans = queryBuilder.query();
            if (beans != null && beans.size() > 0) {
                bean = beans.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return bean;
    }

    /**
     * No delete runs first, unlike in ContactCacheBean, so each call adds a new draft with a fresh
     * _id and status 0.
     */
    public static void saveLogDraftBeanToDb(Context mContext, String url_api, String json, String merchantId) {
        LogDraftBean bean = new LogDraftBean();
        bean.setMerchant_id(merchantId);
        bean.setJson(json);
        bean.setIs_new(0);
        long oneDayMillis = 24 * 60 * 60 * 1000;
        Date date = new Date(System.currentTimeMillis());
        Date expired = new Date(System.currentTimeMillis() + oneDayMillis);
        bean.setDate(date);
        bean.setExpired(expired);
        bean.setUrl_api(url_api);
        bean.setStatus(0);
        try {
            Dao<LogDraftBean, Integer> dao = OrmLiteUtil.getHelper(mContext).getLogDraftCachDao();
            dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public static void updateLogDraftBeanToDb(Context mContext, String id, String url_api, String json, String merchantId) {
        // The lookup also checks merchant_id, so an unknown id or a draft of another merchant
        // leaves the table unchanged, and no new row is inserted.
        LogDraftBean bean = getLogDraft(mContext, merchantId, id);
        if (bean != null) {
            bean.setMerchant_id(merchantId);
            bean.setJson(json);
            bean.setIs_new(0);
            long oneDayMillis = 24 * 60 * 60 * 1000;
            Date date = new Date(System.currentTimeMillis());
            Date expired = new Date(System.currentTimeMillis() + oneDayMillis);
            bean.setDate(date);
            bean.setExpired(expired);
            bean.setUrl_api(url_api);
            // Every update resets status to 0 and pushes expired to one day past the new date.
            bean.setStatus(0);

            try {
                Dao<LogDraftBean, Integer> dao = OrmLiteUtil.getHelper(mContext).getLogDraftCachDao();
                // update writes the fetched object back by its _id, so the row keeps its identity.
                dao.update(bean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns true only when the draft exists for that merchant and the delete affects a row;
     * otherwise returns false, including when an SQLException is thrown.
     */
    public static boolean deleteLogDraftBean(Context mContext, String merchant_id, String id) {
        boolean status = false;
        try {
            LogDraftBean bean = getLogDraft(mContext, merchant_id, id);
            if (bean != null) {
                Dao<LogDraftBean, Integer> dao = OrmLiteUtil.getHelper(mContext).getLogDraftCachDao();
                int i = dao.delete(bean);
                if (i != 0) {
                    status = true;

                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

        return status;
    }
}
