/*
 * Caches slide-image JSON in a local ORMLite table keyed by the merchant_id and url_api columns,
 * with the currentCityId argument filling merchant_id. saveSlidBeanToDb replaces any rows for that
 * pair with one new row that expires a day later. getSlidImage reads the rows back, and
 * deleteSlidBean does the removal that saving relies on. SQL errors are printed and swallowed.
 */
package com.bellator.psc.util.ormlite.bean;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;
import com.bellator.psc.util.CollectionUtils;
import com.bellator.psc.util.ormlite.OrmLiteUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "SlidBean")
public class SlidBean extends BaseCacheBean {
    public static List<SlidBean> getSlidImage(Context context, String urlApi, String currentCityId) {
        List<SlidBean> cacheBeanList = null;
        try {
            // currentCityId is matched against merchant_id, the same column the save method writes
            // it to; the result is null if the query throws and may be empty otherwise.
            cacheBeanList = OrmLiteUtil.getHelper(context).getSlidCachDao().queryBuilder().
                    where().eq("merchant_id", currentCityId).and().
                    eq("url_api", urlApi).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cacheBeanList;
    }

    /**
     * 保存轮播图数据缓存到本地数据库
     *
     * @param context
     * @param urlApi
     * @param data
     * @param currentCityId
     */
    public static void saveSlidBeanToDb(Context context, String urlApi, String data, String currentCityId) {
        // Removing the old rows first leaves a single cached row for this city and endpoint after
        // the insert.
        deleteSlidBean(context, urlApi, currentCityId);
        SlidBean cacheBean = new SlidBean();
        cacheBean.setMerchant_id(currentCityId);
        cacheBean.setJson(data);
        cacheBean.setIs_new(0);
        Date now = new Date(System.currentTimeMillis());
        // The expiry is now plus 86,400,000 ms, which is one day.
        Date expiredTime = new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
        cacheBean.setDate(now);
        cacheBean.setExpired(expiredTime);
        cacheBean.setUrl_api(urlApi);
        try {
            OrmLiteUtil.getHelper(context).getSlidCachDao().create(cacheBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void deleteSlidBean(Context context, String urlApi, String currentCityId) {
        try {
            Dao<SlidBean, Integer> dao = OrmLiteUtil.getHelper(context).getSlidCachDao();
            List<SlidBean> historyCaches = dao.queryBuilder().where().eq("merchant_id",
                    currentCityId).and().eq("url_api", urlApi).query();
            // Skips the delete call when the query matched nothing.
            if (!CollectionUtils.isEmpty(historyCaches)) {
                dao.delete(historyCaches);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
