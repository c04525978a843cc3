/*
 * Opens the local SQLite cache through ORMLite as one process-wide helper, builds its two cart
 * tables and hands out Dao objects for them. getHelper creates the helper once, and the DAO base
 * class reaches it through getDao, which caches each Dao by the entity's simple class name. First
 * creation and every version change both run recreateTables, which drops and recreates both
 * tables, so stored cart rows do not survive a change of DATABASE_VERSION.
 */
package com.bellator.psc.main.common.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.common.ormlite.db.PscDbCartProduct;
import com.bellator.psc.main.common.ormlite.db.PscDbCartUnableProduct;
import com.bellator.psc.util.LogUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据库助手：创建数据表，并按实体类名缓存Dao对象。
 */
public class PscDbHelper extends OrmLiteSqliteOpenHelper {

    // 数据库名称
    private static final String DB_NAME = "pscCache.db";
    //数据库版本
    private static final int DB_VERSION = PscUrlConfig.DATABASE_VERSION;

    /**
     * Volatile so the double-checked locking in getHelper hands other threads a fully built
     * helper.
     */
    private static volatile PscDbHelper instance;
    private String tag = PscDbHelper.class.getSimpleName();

    /**
     * Dao cache keyed by the entity's simple class name, filled lazily by getDao and guarded by
     * its lock.
     */
    private Map<String, Dao> daos = new HashMap<>();

    /**
     *  构造方法需要提供4个参数，第一个为Context对象，
     *  第二个参数为数据库名称，第三个参数为CursorFactory，
     *  通常保持为null即可，第四个参数为数据库模型版本，
     *  如果版本与旧的数据库版本不一致则会调用onUpgrade方法。
     * @param context Context
     */
    public PscDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Only the Context from the first call is used; later calls get the same instance whatever
     * Context they pass.
     */
    public static PscDbHelper getHelper(Context context) {
        if (instance == null) {
            synchronized (PscDbHelper.class) {
                if (instance == null)
                    instance = new PscDbHelper(context);
            }
        }
        return instance;
    }

    /**
     * 创建数据库时调用
     * @param sqLiteDatabase SQLiteDatabase
     * @param connectionSource ConnectionSource
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // First creation and every version change both go through recreateTables, so the table
        // list there is the only place to register a new entity.
        recreateTables(connectionSource);
    }

    /**
     * 更新数据库时调用，重新创建数据表
     * @param sqLiteDatabase SQLiteDatabase
     * @param connectionSource ConnectionSource
     * @param oldVersion int
     * @param newVersion int
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        LogUtil.d(tag,"onUpgrade:"+oldVersion+"|newVersion:"+newVersion);
        // Migration is by drop and recreate, so going from version 3 to 4 removes every cart row
        // for every user.
        recreateTables(connectionSource);
    }

    /**
     * 创建数据表
     * @param conSource ConnectionSource
     */
    private void recreateTables(ConnectionSource conSource) {
        try {
            // The true flag ignores errors, so dropping tables that do not exist yet on first
            // creation does not throw; all drops run before any create.
            TableUtils.dropTable(conSource, PscDbCartProduct.class, true);
            TableUtils.dropTable(conSource, PscDbCartUnableProduct.class, true);
            TableUtils.createTable(conSource, PscDbCartProduct.class);
            TableUtils.createTable(conSource, PscDbCartUnableProduct.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so two threads cannot both create and store a Dao for one class; a cached entry
     * is returned as is, and only a missing one goes to ORMLite's getDao and is stored.
     */
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String name = clazz.getSimpleName();
        if (daos.containsKey(name)) {
            dao = daos.get(name);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daos.put(name, dao);
        }
        return dao;
    }

    /**
     * 关闭数据库连接
     */
    @Override
    public void close() {
        super.close();
        for (String key : daos.keySet()) {
            Dao dao = daos.get(key);
        }
    }
}
