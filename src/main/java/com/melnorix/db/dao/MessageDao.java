/*
 * Maps Message entities to the MESSAGE table for greenDAO. The table has eight columns in the
 * order given by Properties and no primary key, so the key type is Void. bindValues writes an
 * entity into an insert or update statement, and readEntity builds or fills one from a cursor row.
 * Both rely on the column indexes matching Properties and createTable. _queryUserMessage_Messages
 * caches one parameterised query that returns the messages of one userId.
 */
package com.melnorix.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melnorix.bean.rtms.Message;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "MESSAGE".
*/
public class MessageDao extends AbstractDao<Message, Void> {

    public static final String TABLENAME = "MESSAGE";

    private Query<Message> userMessage_MessagesQuery;

    public static class Properties {
        /**
         * The first constructor argument is the column index used by readEntity, and the statement
         * binds use index + 1. The last argument is the column name in SQL.
         */
        public final static Property Content = new Property(0, String.class, "content", false, "CONTENT");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        /**
         * userId is the column that _queryUserMessage_Messages filters on.
         */
        public final static Property UserId = new Property(4, long.class, "userId", false, "USER_ID");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
        public final static Property SubInfo = new Property(6, String.class, "subInfo", false, "SUB_INFO");
        public final static Property Data = new Property(7, String.class, "data", false, "DATA");
    }


    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "MESSAGE" (...),
        // which does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"CONTENT\" TEXT," + // 0: content
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"AVATAR\" TEXT," + // 2: avatar
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"USER_ID\" INTEGER NOT NULL ," + // 4: userId
                "\"TIME\" INTEGER NOT NULL ," + // 5: time
                "\"SUB_INFO\" TEXT," + // 6: subInfo
                "\"DATA\" TEXT);"); // 7: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // Clearing first matters because the statement is reused. A null string field skips its
        // bind and must end as SQL NULL, not the previous entity's value.
        stmt.clearBindings();
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(1, content);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getType());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
        stmt.bindLong(5, entity.getUserId());
        stmt.bindLong(6, entity.getTime());
 
        String subInfo = entity.getSubInfo();
        if (subInfo != null) {
            stmt.bindString(7, subInfo);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(8, data);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for the platform SQLiteStatement; the two
     * must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(1, content);
        }
        stmt.bindLong(2, entity.getType());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
        stmt.bindLong(5, entity.getUserId());
        stmt.bindLong(6, entity.getTime());
 
        String subInfo = entity.getSubInfo();
        if (subInfo != null) {
            stmt.bindString(7, subInfo);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(8, data);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is no key to read.
        return null;
    }    

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i, so with offset 3 the content comes from cursor column 3
        // and data from column 10. String columns map SQL NULL to null.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // content
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.getLong(offset + 4), // userId
            cursor.getLong(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subInfo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // data
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Refills an existing entity in place, with the same column order as the constructor
        // above.
        entity.setContent(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
        entity.setSubInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setData(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * Without a primary key, the row id from the insert is not stored on the entity and null is
     * returned.
     */
    @Override
    protected final Void updateKeyAfterInsert(Message entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Message entity) {
        return null;
    }

    @Override
    public boolean hasKey(Message entity) {
        // Always false, since Message has no key property.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "messages" to-many relationship of UserMessage. */
    public List<Message> _queryUserMessage_Messages(long userId) {
        // The query is built once under the lock. forCurrentThread then gives each thread its own
        // copy, so setting the parameter does not disturb other threads.
        synchronized (this) {
            if (userMessage_MessagesQuery == null) {
                QueryBuilder<Message> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0, which setParameter fills with the userId on
                // each call.
                queryBuilder.where(Properties.UserId.eq(null));
                userMessage_MessagesQuery = queryBuilder.build();
            }
        }
        Query<Message> query = userMessage_MessagesQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
