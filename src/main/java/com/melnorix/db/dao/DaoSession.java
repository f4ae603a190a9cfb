/*
 * Builds the greenDAO session for three tables: Message, UserMessage and ThreadData. For each
 * table it clones the shared DaoConfig from the map, gives the clone an identity scope of the
 * requested type, creates the DAO and registers it by entity class. clear empties all three
 * identity scopes so later loads read fresh objects.
 */
package com.melnorix.db.dao;

import com.melnorix.bean.rtms.Message;
import com.melnorix.bean.rtms.UserMessage;
import com.melnorix.downloader.ThreadData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

@SuppressWarnings("unused")
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig messageDaoConfig;
    private final DaoConfig userMessageDaoConfig;
    private final DaoConfig threadDataDaoConfig;

    private final MessageDao messageDao;
    private final UserMessageDao userMessageDao;
    private final ThreadDataDao threadDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the map's config and from other
        // sessions built from the same map. A map without the DAO class fails here with
        // NullPointerException.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        userMessageDaoConfig = daoConfigMap.get(UserMessageDao.class).clone();
        userMessageDaoConfig.initIdentityScope(type);

        threadDataDaoConfig = daoConfigMap.get(ThreadDataDao.class).clone();
        threadDataDaoConfig.initIdentityScope(type);

        messageDao = new MessageDao(messageDaoConfig, this);
        userMessageDao = new UserMessageDao(userMessageDaoConfig, this);
        threadDataDao = new ThreadDataDao(threadDataDaoConfig, this);

        // Registration lets the base session's generic insert, load and delete calls find the DAO
        // by entity class.
        registerDao(Message.class, messageDao);
        registerDao(UserMessage.class, userMessageDao);
        registerDao(ThreadData.class, threadDataDao);
    }
    
    public void clear() {
        messageDaoConfig.clearIdentityScope();
        userMessageDaoConfig.clearIdentityScope();
        threadDataDaoConfig.clearIdentityScope();
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public UserMessageDao getUserMessageDao() {
        return userMessageDao;
    }

    public ThreadDataDao getThreadDataDao() {
        return threadDataDao;
    }

}
