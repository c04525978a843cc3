/*
 * Opens the SQLite file hxecache.db through OrmLite and keeps one lazily created DAO per cache
 * bean class. Android calls onCreate for a new file and onUpgrade when DATABASE_VERSION rises
 * above the version stored in an existing file. Both run the same create-if-missing pass, so a
 * fresh install and an upgrade end with the same set of tables. Callers fetch a DAO through the
 * matching getter, which calls getDao only the first time and reuses the stored reference
 * afterwards; close clears several of those stored references.
 */
package com.bellator.psc.util.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.util.ormlite.bean.ContactCacheBean;
import com.bellator.psc.util.ormlite.bean.ContactRecentBean;
import com.bellator.psc.util.ormlite.bean.GoodsBaseCacheBean;
import com.bellator.psc.util.ormlite.bean.GoodsCategoryCacheBean;
import com.bellator.psc.util.ormlite.bean.LogDraftBean;
import com.bellator.psc.util.ormlite.bean.SCMCategoryBean;
import com.bellator.psc.util.ormlite.bean.SCMGoodsBean;
import com.bellator.psc.util.ormlite.bean.SeatCacheBean;
import com.bellator.psc.util.ormlite.bean.SeatCategoryCacheBean;
import com.bellator.psc.util.ormlite.bean.SlidBean;
import com.bellator.psc.util.ormlite.bean.User_Image;
import com.bellator.psc.util.ormlite.bean.WaitForDataBean;

import java.sql.SQLException;

/*数据库帮助类*/
public class OrmDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "hxecache.db";
    /**
     * Taken from UrlConfig; raising this number makes SQLiteOpenHelper call onUpgrade the next
     * time an existing file is opened.
     */
    private static final int DATABASE_VERSION = UrlConfig.DATABASE_VERSION;

    /**
     * Cached DAO references, one per bean class; each starts null and is filled by its getter on
     * first use.
     */
    private Dao<SeatCategoryCacheBean, Integer> mSeatCategoryCacheDao = null;
    private Dao<SeatCacheBean, Integer> mSeatCacheDao = null;
    private Dao<GoodsBaseCacheBean, Integer> mGoodsBaseCacheDao = null;
    private Dao<GoodsCategoryCacheBean, Integer> mGoodsCategoryCacheDao = null;
    private Dao<User_Image, Integer> mUserImageDao = null;
    private Dao<SlidBean, Integer> mSlidBeanDao = null;
    private Dao<SCMCategoryBean, Integer> mSCMCategoryDao = null;
    private Dao<SCMGoodsBean, Integer> mSCMGoodsDao = null;
    private Dao<LogDraftBean, Integer> mLogDraftDao = null;
    private Dao<WaitForDataBean, Integer> mWaitForDataDao = null;
    private Dao<ContactCacheBean, Integer> mContactCacheDao = null;
    private Dao<ContactRecentBean, Integer> mContactRecentDao = null;

    private String tag = "OrmDatabaseHelper";

    public OrmDatabaseHelper(Context context) {
        // Passes a null CursorFactory, so SQLite's default cursors are used.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // A new database file gets its tables from the same routine that onUpgrade runs, so the
        // two paths cannot list different tables.
        createMissingTables(connectionSource);
    }

    /**
     * An upgrade drops nothing. createMissingTables only adds missing tables, so existing rows and existing
     * column layouts stay as they were. A column added to a bean is not added to a table that
     * already exists.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        LogUtil.d(tag, "onUpgrade:" + oldVersion + "|newVersion:" + newVersion);
        createMissingTables(connectionSource);
    }

    /**
     * Tables are created in two independent try blocks. An SQLException inside a block skips the
     * remaining tables of that block only, and the next block still runs. Errors are printed, not
     * rethrown, so opening the database still succeeds when a table was not created; later queries
     * on that table will then fail.
     */
    private void createMissingTables(ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists leaves an existing table and its rows untouched, so running
            // this list again on every upgrade keeps existing data.
            TableUtils.createTableIfNotExists(connectionSource, SeatCategoryCacheBean.class);
            TableUtils.createTableIfNotExists(connectionSource, SeatCacheBean.class);
            TableUtils.createTableIfNotExists(connectionSource, GoodsCategoryCacheBean.class);
            TableUtils.createTableIfNotExists(connectionSource, GoodsBaseCacheBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, User_Image.class);
            TableUtils.createTableIfNotExists(connectionSource, SlidBean.class);
            TableUtils.createTableIfNotExists(connectionSource, SCMCategoryBean.class);
            TableUtils.createTableIfNotExists(connectionSource, SCMGoodsBean.class);
            TableUtils.createTableIfNotExists(connectionSource, LogDraftBean.class);
            TableUtils.createTableIfNotExists(connectionSource, WaitForDataBean.class);
            TableUtils.createTableIfNotExists(connectionSource, ContactCacheBean.class);
            TableUtils.createTableIfNotExists(connectionSource, ContactRecentBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazy getter: the first call asks OrmLite for the DAO and stores it, and later calls return
     * the stored one. An SQLException from getDao propagates to the caller and leaves the field
     * null, so the next call tries again. The getters below follow the same pattern.
     */
    public Dao<SeatCacheBean, Integer> getSeatCacheDao() throws SQLException {
        if (mSeatCacheDao == null) {
            mSeatCacheDao = getDao(SeatCacheBean.class);
        }

        return mSeatCacheDao;
    }

    public Dao<SeatCategoryCacheBean, Integer> getSeatCategoryCacheDao() throws SQLException {
        if (mSeatCategoryCacheDao == null) {
            mSeatCategoryCacheDao = getDao(SeatCategoryCacheBean.class);
        }

        return mSeatCategoryCacheDao;
    }

    public Dao<GoodsBaseCacheBean, Integer> getGoodsBaseCacheDao() throws SQLException {
        if (mGoodsBaseCacheDao == null) {
            mGoodsBaseCacheDao = getDao(GoodsBaseCacheBean.class);
        }

        return mGoodsBaseCacheDao;
    }

    public Dao<GoodsCategoryCacheBean, Integer> getGoodsCategoryCacheDao() throws SQLException {
        if (mGoodsCategoryCacheDao == null) {
            mGoodsCategoryCacheDao = getDao(GoodsCategoryCacheBean.class);
        }

        return mGoodsCategoryCacheDao;
    }

    /**
     * Returns the DAO for User_Image, stored in mUserImageDao.
     */
    public Dao<User_Image, Integer> getFriendProfileCacheDao() throws SQLException {
        if (mUserImageDao == null) {
            mUserImageDao = getDao(User_Image.class);
        }

        return mUserImageDao;
    }

    public Dao<SlidBean, Integer> getSlidCachDao() throws SQLException {
        if (mSlidBeanDao == null) {
            mSlidBeanDao = getDao(SlidBean.class);
        }

        return mSlidBeanDao;
    }

    public Dao<SCMGoodsBean, Integer> getSCMGoodsCachDao() throws SQLException {
        if (mSCMGoodsDao == null) {
            mSCMGoodsDao = getDao(SCMGoodsBean.class);
        }

        return mSCMGoodsDao;
    }

    /**
     * Used by SCMCategoryBean for its list, save and delete methods.
     */
    public Dao<SCMCategoryBean, Integer> getSCMCategoryCachDao() throws SQLException {
        if (mSCMCategoryDao == null) {
            mSCMCategoryDao = getDao(SCMCategoryBean.class);
        }

        return mSCMCategoryDao;
    }

    /**
     * Used by LogDraftBean for list, lookup, insert, update and delete.
     */
    public Dao<LogDraftBean, Integer> getLogDraftCachDao() throws SQLException {
        if (mLogDraftDao == null) {
            mLogDraftDao = getDao(LogDraftBean.class);
        }

        return mLogDraftDao;
    }

    public Dao<WaitForDataBean, Integer> getWaitForDataCachDao() throws SQLException {
        if (mWaitForDataDao == null) {
            mWaitForDataDao = getDao(WaitForDataBean.class);
        }

        return mWaitForDataDao;
    }

    /**
     * Used by ContactCacheBean for its read, save and delete methods.
     */
    public Dao<ContactCacheBean, Integer> getContactMerchantCachDao() throws SQLException {
        if (mContactCacheDao == null) {
            mContactCacheDao = getDao(ContactCacheBean.class);
        }

        return mContactCacheDao;
    }

    /**
     * Used by ContactRecentBean for every query, insert and delete it performs.
     */
    public Dao<ContactRecentBean, Integer> getContactRecentCachDao() throws SQLException {
        if (mContactRecentDao == null) {
            mContactRecentDao = getDao(ContactRecentBean.class);
        }

        return mContactRecentDao;
    }

    @Override
    public void close() {
        // The connection closes first. The stored DAO references below are then set to null, so
        // their getters fetch them again through getDao after a reopen.
        super.close();

        mSeatCacheDao = null;
        mGoodsBaseCacheDao = null;
        mSlidBeanDao = null;
        mSCMGoodsDao = null;
        mSCMCategoryDao = null;
        mLogDraftDao = null;
        mWaitForDataDao = null;
        mContactCacheDao = null;
        mContactRecentDao = null;
    }


}
