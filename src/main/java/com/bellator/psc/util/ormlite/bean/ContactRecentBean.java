/*
 * Keeps a short list of recently used contacts per merchant in the contact_recent table, each row
 * holding a StaffListBean serialized to JSON with Gson. saveContactRecentToDb reads the merchant's
 * rows, skips the insert when a stored contact has the same tel, evicts the lowest _id when the
 * list is full, and then inserts. Lookups and deletes by row id go through getRecentBean, which
 * matches both merchant_id and _id, so an id belonging to another merchant finds nothing.
 */
package com.bellator.psc.util.ormlite.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffListBean;
import com.bellator.psc.util.ormlite.OrmLiteUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "contact_recent")
public class ContactRecentBean extends BaseCacheBean {

    /**
     * Returns all rows for the merchant in whatever order the database gives, since no ordering is
     * requested; returns null when the query throws.
     */
    public static List<ContactRecentBean> getContactRecent(Context mContext, String merchantId) {
        List<ContactRecentBean> contactBeans = null;
        try {
            Dao<ContactRecentBean, Integer> dao = OrmLiteUtil.getHelper(mContext).getContactRecentCachDao();
            QueryBuilder<ContactRecentBean, Integer> queryBuilder = dao.queryBuilder();
            Where<ContactRecentBean, Integer> where = queryBuilder.where();
            where.eq("merchant_id", merchantId);
            contactBeans = queryBuilder.query();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return contactBeans;
    }

    /**
     * recentId is compared with the integer _id column as given; the first matching row or null is
     * returned.
     */
    public static ContactRecentBean getRecentBean(Context mContext, String merchantId, String recentId) {
        ContactRecentBean contactBean = null;
        try {
            Dao<ContactRecentBean, Integer> dao = OrmLiteUtil.getHelper(mContext).getContactRecentCachDao();
            QueryBuilder<ContactRecentBean, Integer> queryBuilder = dao.queryBuilder();
            Where<ContactRecentBean, Integer> where = queryBuilder.where();
            where.eq("merchant_id", merchantId);
            where.and();
            where.eq("_id", recentId);
            List<ContactRecentBean> beans = queryBuilder.query();
            if (beans != null && beans.size() > 0) {
                contactBean = beans.get(0);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return contactBean;
    }


    public static void saveContactRecentToDb(Context mContext, StaffListBean bean, String merchantId) {
        // An empty merchant id or a null bean means nothing is read or written.
        if (TextUtils.isEmpty(merchantId)) {
            return;
        }
        if (bean == null) {
            return;
        }

        Gson gson = new Gson();
        // When this returns null after a query failure, both the duplicate check and the eviction
        // are skipped, and the contact is still inserted.
        List<ContactRecentBean> beanList = getContactRecent(mContext, merchantId);

        //判断是否已存在相同电话的联系人
        boolean isExist = false;
        // Compares tel from the incoming bean with each stored row's JSON, skipping rows with
        // empty JSON. No row is evicted when a match is found.
        if (beanList != null && beanList.size() > 0) {
            for (ContactRecentBean storedBean : beanList) {
                if (!TextUtils.isEmpty(storedBean.getJson())) {

                    StaffListBean staffListBean = gson.fromJson(storedBean.getJson(), StaffListBean.class);
                    if (staffListBean != null) {
                        if (bean.getTel().equals(staffListBean.getTel())) {
                            isExist = true;
                            break;
                        }
                    }
                }

            }
        }

        // Keeps at most 8 rows per merchant. At 8 or more, the row with the smallest _id is
        // deleted before a new contact is added. If that delete fails, nothing is saved.
        if (!isExist && beanList != null && beanList.size() >= 8) {
            //已经达到最大量，删除最旧的一个
            ContactRecentBean oldest = beanList.get(0);
            // The list has no guaranteed order, so the oldest row is found by scanning for the
            // minimum _id; with ids 4, 9, 2 and 7 among the rows, id 2 is removed. Only one row is
            // removed per call.
            for (ContactRecentBean item : beanList) {
                if (item.get_id() < oldest.get_id()) {
                    oldest = item;
                }
            }
            // Converted to a String because deleteRecentBean and getRecentBean take the id in that
            // form.
            String recentId = oldest.get_id() + "";
            boolean status = deleteRecentBean(mContext, merchantId, recentId);
            if (!status) {
                return;
            }

            // Keeps the list in step with the table.
            beanList.remove(oldest);
        }

        //不存在，添加到 DB中
        if (!isExist) {
            // Unlike the other cache beans here, url_api is not set, so the new row's url_api
            // column stays null.
            ContactRecentBean recentBean = new ContactRecentBean();

            recentBean.setMerchant_id(merchantId);
            // The whole StaffListBean is stored as JSON; the tel check above reads it back from
            // this same form.
            recentBean.setJson(gson.toJson(bean));
            recentBean.setIs_new(0);
            long oneDayMillis = 24 * 60 * 60 * 1000;
            Date date = new Date(System.currentTimeMillis());
            Date expired = new Date(System.currentTimeMillis() + oneDayMillis);
            recentBean.setDate(date);
            recentBean.setExpired(expired);

            try {
                Dao<ContactRecentBean, Integer> dao = OrmLiteUtil.getHelper(mContext).getContactRecentCachDao();
                dao.create(recentBean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Returns true only when the row is found and the delete reports a non-zero row count; a
     * missing row or an SQLException gives false.
     */
    public static boolean deleteRecentBean(Context mContext, String merchantId, String recentId) {
        boolean status = false;
        try {
            ContactRecentBean bean = getRecentBean(mContext, merchantId, recentId);
            if (bean != null) {
                Dao<ContactRecentBean, Integer> dao = OrmLiteUtil.getHelper(mContext).getContactRecentCachDao();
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
