package com.melnorix.db;

import android.database.sqlite.SQLiteDatabase;

import com.melnorix.base.App;
import com.melnorix.db.dao.DaoMaster;
import com.melnorix.db.dao.DaoSession;
import com.melnorix.db.dao.GreenDaoManager;

/**
 * Holds the one open database and its greenDAO session. init must run before getBox or
 * GreenDaoManager is used, since logicDB starts as null.
 */
public class LogicDB {
    
    private SQLiteDatabase mDb;
    private DaoSession mSession;
    private DaoMaster.DevOpenHelper openHelper;
    private DaoMaster mDaoMaster;

    private static final String DB_NAME = "melnorix";//the name of database.

    private static LogicDB logicDB;

    /**
     * open the database and create the dao session here.
     *
     * @param app App
     */
    private void initBox(App app, String name) {

        openHelper = new MyOpenHelper(app, name, null);
        // Opening writable here means the helper's create or upgrade callbacks run during init,
        // not on first query.
        mDb = openHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(mDb);
        mSession = mDaoMaster.newSession();
    }

    private LogicDB(App app, String name) {
        initBox(app, name);
    }

    /**
     * 初始化数据库
     *
     * @param app  App
     * @param name String
     */
    public static void init(App app, String name) {
        logicDB = new LogicDB(app, name);
    }

    /**
     * close the instance here.
     */
    public static void close() {
        if (null != logicDB) {
            logicDB.mSession.clear();
            logicDB.mDb.close();
            logicDB.openHelper.close();
            logicDB.mDaoMaster = null;
            // Drops the manager singleton, whose DAOs came from this session. The next getInstance
            // rebuilds it from whatever getBox then returns.
            GreenDaoManager.getInstance().close();
        }

    }

    /**
     * get the session of database.
     *
     * @return the session of database.
     */
    public static DaoSession getBox() {
        return logicDB.mSession;
    }
}
