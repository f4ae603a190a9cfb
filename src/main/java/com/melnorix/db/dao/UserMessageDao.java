/*
 * Maps UserMessage summaries to rows of USER_MESSAGE, whose primary key _id holds the peer's user
 * id rather than a generated counter. bindValues writes an entity's six fields into a reused
 * statement. readEntity builds a new entity from a cursor row or refreshes an existing one.
 * attachEntity passes the session, kept from the two-argument constructor, into each entity it
 * handles. The Properties ordinals, the CREATE TABLE order, the 1-based bindings and the 0-based
 * cursor offsets must change together.
 */
package com.melnorix.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melnorix.bean.rtms.UserMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_MESSAGE": one conversation summary per peer, keyed by the peer's user id.
 * Loaded and inserted entities are attached to the session so UserMessage.getMessages works.
 */
public class UserMessageDao extends AbstractDao<UserMessage, Long> {

    public static final String TABLENAME = "USER_MESSAGE";

    /**
     * Ordinals match the CREATE TABLE column order and the cursor offsets in readEntity.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, Long.class, "userId", true, "_id");
        public final static Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
        public final static Property UnRead = new Property(5, int.class, "unRead", false, "UN_READ");
    }

    /**
     * This is null when the DAO is built with the one-argument constructor. Entities attached in
     * that case get a null session, and their getMessages throws DaoException.
     */
    private DaoSession daoSession;

    public UserMessageDao(DaoConfig config) {
        super(config);
    }

    public UserMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no AUTOINCREMENT, so a given user id is stored exactly as bound. A second plain
        // insert for the same peer violates the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: userId
                "\"AVATAR\" TEXT," + // 1: avatar
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"CONTENT\" TEXT," + // 3: content
                "\"TIME\" INTEGER NOT NULL ," + // 4: time
                "\"UN_READ\" INTEGER NOT NULL );"); // 5: unRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserMessage entity) {
        // The statement is reused, so clearing makes a null avatar, name or content bind as NULL
        // instead of keeping the previous entity's text.
        stmt.clearBindings();

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        // time and unRead are primitives and are always bound. For example, a conversation with
        // three unseen messages binds 3 at slot 6.
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getUnRead());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserMessage entity) {
        // Same six bindings as the DatabaseStatement overload above; keep the two in step.
        stmt.clearBindings();

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getUnRead());
    }

    @Override
    protected final void attachEntity(UserMessage entity) {
        // Runs the base attach step, then stores this DAO's session in the entity so that
        // getMessages can reach MessageDao.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserMessage readEntity(Cursor cursor, int offset) {
        // NULL text columns and a NULL key stay null. time and unRead are NOT NULL and are read
        // directly as long and int.
        UserMessage entity = new UserMessage( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatar
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
                cursor.getLong(offset + 4), // time
                cursor.getInt(offset + 5) // unRead
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserMessage entity, int offset) {
        // Refreshes the fields in place; the entity's already loaded messages list is left as it
        // was.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
        entity.setUnRead(cursor.getInt(offset + 5));
    }

    /**
     * The key is the peer's user id; a null one lets SQLite assign the row id, which is then
     * copied back into the entity.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserMessage entity, long rowId) {
        // When a user id was bound, rowId equals it, so setting it back changes nothing. For
        // example, peer 1001 gives rowId 1001.
        entity.setUserId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserMessage entity) {
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserMessage entity) {
        // A summary with a null user id counts as not yet stored.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update and refresh rewrite a row in place, for example to change
        // unRead without deleting the row.
        return true;
    }

}
