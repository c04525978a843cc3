/*
 * Caches JSON in the apply_wait table, keyed by merchant_id, url_api and an integer type. Saving
 * first removes a matching row through deleteWaitForDataBean, which finds that row with
 * getWaitForData. It then inserts a new row that expires one day later. Lookups return the first
 * match or null, and SQL errors are printed rather than thrown.
 */
package com.bellator.psc.util.ormlite.bean;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.bellator.psc.util.ormlite.OrmLiteUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "apply_wait")
public class WaitForDataBean extends BaseCacheBean {
    /**
     * Part of the lookup key together with merchant_id and url_api, so rows that differ only in
     * type are kept apart.
     */
    @DatabaseField
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static void saveWaitForDataBeanToDb(Context context, String urlApi, String data, String currentCityId, int type){
        deleteWaitForDataBean(context, urlApi, currentCityId, type);
        WaitForDataBean cacheBean = new WaitForDataBean();
        cacheBean.setMerchant_id(currentCityId);
        cacheBean.setJson(data);
        cacheBean.setIs_new(0);
        Date now = new Date(System.currentTimeMillis());
        // 86,400,000 ms, so the row expires one day after now.
        Date expiredTime = new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
        cacheBean.setDate(now);
        cacheBean.setExpired(expiredTime);
        cacheBean.setUrl_api(urlApi);
        cacheBean.setType(type);
        try {
            OrmLiteUtil.getHelper(context).getWaitForDataCachDao().create(cacheBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public static WaitForDataBean getWaitForData(Context context, String urlApi, String currentCityId, int type) {
        try {
            List<WaitForDataBean> data = OrmLiteUtil.getHelper(context).getWaitForDataCachDao().queryBuilder().
                    where().eq("merchant_id", currentCityId).and().
                    eq("url_api", urlApi).and().eq("type", type).query();
            // Returns only the first row when several match; the method returns null when none
            // match or the query throws.
            if(data != null && data.size() > 0)
                return data.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean deleteWaitForDataBean(Context context, String urlApi, String currentCityId, int type) {
        try {
            // The lookup yields only the first match, so one call deletes at most one row.
            WaitForDataBean cacheBean = getWaitForData(context, urlApi, currentCityId, type);
            if(cacheBean != null){
                Dao<WaitForDataBean, Integer> dao = OrmLiteUtil.getHelper(context).getWaitForDataCachDao();
                int i = dao.delete(cacheBean);
                // delete returns the number of rows removed, so zero leads to the false result
                // below.
                if(i != 0){
                    return  true;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }


}
