package com.melnorix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.melnorix.db.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * The app's open helper. Unlike DevOpenHelper it keeps the stored chats on a schema upgrade: it
 * only creates the tables that do not exist yet.
 */
public class MyOpenHelper extends DaoMaster.DevOpenHelper {

    public MyOpenHelper(Context context, String name, CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
