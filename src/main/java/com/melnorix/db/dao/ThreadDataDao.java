/*
 * Maps ThreadData objects to rows of THREAD_DATA. bindValues fills a reused insert or update
 * statement from an entity, readEntity and readKey turn a cursor row back into one, and
 * updateKeyAfterInsert copies SQLite's new row id into the entity. One column position is shared
 * by four things: the Properties ordinal, the CREATE TABLE order, the 1-based statement binding
 * and the 0-based cursor offset. Adding or moving a column means changing all four together.
 */
package com.melnorix.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melnorix.downloader.ThreadData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "THREAD_DATA": download progress records (see ThreadData).
 */
public class ThreadDataDao extends AbstractDao<ThreadData, Long> {

    public static final String TABLENAME = "THREAD_DATA";

    /**
     * Ordinals match the CREATE TABLE column order and the cursor offsets in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Length = new Property(2, long.class, "length", false, "LENGTH");
        public final static Property Finished = new Property(3, long.class, "finished", false, "FINISHED");
    }

    public ThreadDataDao(DaoConfig config) {
        super(config);
    }

    public ThreadDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, as MyOpenHelper's upgrade passes it, an existing table keeps its
        // rows; with false, creating a table that already exists fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, an insert with a NULL id gets a new row id that is never reused.
        // LENGTH and FINISHED are NOT NULL because they map to primitive longs.
        db.execSQL("CREATE TABLE " + constraint + "\"THREAD_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"LENGTH\" INTEGER NOT NULL ," + // 2: length
                "\"FINISHED\" INTEGER NOT NULL );"); // 3: finished
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"THREAD_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ThreadData entity) {
        // The statement is reused across entities, so clearing first makes a null id or url bind
        // as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // The binding index is the ordinal plus one: id at 1, url at 2. Leaving slot 1 unbound
            // lets SQLite assign the id.
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        stmt.bindLong(3, entity.getLength());
        stmt.bindLong(4, entity.getFinished());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ThreadData entity) {
        // Same four bindings as the DatabaseStatement overload above; the two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        stmt.bindLong(3, entity.getLength());
        stmt.bindLong(4, entity.getFinished());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key is column 0. A NULL key yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ThreadData readEntity(Cursor cursor, int offset) {
        // The nullable id and url columns are checked with isNull first so that a NULL stays null.
        // length and finished are NOT NULL and are read directly.
        ThreadData entity = new ThreadData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
                cursor.getLong(offset + 2), // length
                cursor.getLong(offset + 3) // finished
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ThreadData entity, int offset) {
        // Refreshes an existing object in place, reading columns in the same order as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLength(cursor.getLong(offset + 2));
        entity.setFinished(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ThreadData entity, long rowId) {
        // Writes the new row id back so that later update or delete calls on this object find its
        // row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ThreadData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ThreadData entity) {
        // An entity whose id is null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update and refresh rewrite rows of this table in place.
        return true;
    }

}
