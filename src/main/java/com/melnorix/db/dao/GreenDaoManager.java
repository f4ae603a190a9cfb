/*
 * Wraps the UserMessage and Message DAOs of the LogicDB session behind a lazily created singleton.
 * A UserMessage row is kept per userId as a summary (last content, time, avatar, unread count),
 * and Message rows hold the individual messages carrying that userId. The two insert methods
 * update or create the summary, then insert the message. Many methods call detachAll first so
 * queries return rows read from the database, not cached entities. LogicDB.init must run before
 * getInstance, and close drops the singleton so the next getInstance re-reads the DAOs.
 */
package com.melnorix.db.dao;

import com.melnorix.base.App;
import com.melnorix.bean.rtms.Message;
import com.melnorix.bean.rtms.UserMessage;
import com.melnorix.db.LogicDB;

import java.util.ArrayList;
import java.util.List;

import lib.frame.utils.Log;

public class GreenDaoManager {
    
    private static final String TAG = "GreenDaoManager";
    private static GreenDaoManager instance;
    private final UserMessageDao userMessageDao;
    private final MessageDao messageDao;

    /**
     * The first call reads the DAOs from LogicDB.getBox(), so it throws if LogicDB.init has not
     * run.
     */
    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

    private GreenDaoManager() {
        userMessageDao = LogicDB.getBox().getUserMessageDao();
        messageDao = LogicDB.getBox().getMessageDao();
    }

    /**
     * 插入一条父消息记录
     *
     * @param bean UserMessage
     * @return r long
     */
    public long insertUserMessagetData(UserMessage bean) {
        Log.d(TAG, "insert parent===>" + bean);
        return userMessageDao.insert(bean);
    }

    /**
     * 删除一个父消息
     *
     * @param id Long
     */
    public void deleteUserMessageData(Long id) {
        Log.d(TAG, "delete　parent===>id" + id);
        userMessageDao.deleteByKey(id);
    }

    /**
     * 更新一个父消息
     *
     * @param bean UserMessage
     */
    public void updateUserMessageData(UserMessage bean) {
        Log.d(TAG, "update parent===>" + bean);
        // insertOrReplace writes over the row with the same key or inserts a new one.
        userMessageDao.insertOrReplace(bean);
    }

    public List<UserMessage> queryAllUserMessagetData(long userId) {
        userMessageDao.detachAll();
        // Keeps rows whose UserId is neither 0 nor the given userId, newest time first.
        List<UserMessage> list = userMessageDao.queryBuilder()
                .where(UserMessageDao.Properties.UserId.notEq(0), UserMessageDao.Properties.UserId.notEq(userId))
                .orderDesc(UserMessageDao.Properties.Time)
                .list();
        return list == null ? new ArrayList<>() : list;
    }

    public void queryAllMessageForUserMessage() {
        List<UserMessage> list = userMessageDao.queryBuilder().list();
        for (UserMessage userMessage : list) {
            Log.i(TAG, "queryChildrenForParentId: childrenBeanList:::" + userMessage.getMessages());
        }
    }

    /**
     * 插入一条流信息
     *
     * @param message Message
     * @param mApp    App
     * @return r long
     */
    public long insertMessageSelfData(Message message, App mApp) {
        Log.d(TAG, "insert children===>" + message);
        // unique() returns null when no row matches and throws if more than one row shares this
        // userId.
        UserMessage userMessage = userMessageDao.queryBuilder()
                .where(UserMessageDao.Properties.UserId.eq(message.getUserId()))
                .unique();
        if (userMessage == null) {
            userMessage = new UserMessage();
        }
        userMessage.setAvatar(message.getAvatar());
        userMessage.setUserName(message.getUserName());
        userMessage.setUserId(message.getUserId());
        userMessage.setTime(message.getTime());
        userMessage.setContent(message.getContent());

        // The summary keeps the message's own avatar and name, copied above. The stored message is
        // then rewritten with the current user's avatar and name.
        message.setAvatar(mApp.getUserInfo().getAvatar());
        message.setUserName(mApp.getUserInfo().getName());
        userMessageDao.insertOrReplace(userMessage);
        // Detaching both caches means the next reads load rows from the database.
        messageDao.detachAll();
        userMessageDao.detachAll();
        return messageDao.insert(message);
    }

    /**
     * 插入一条流信息
     *
     * @param message Message
     */
    public long insertMessageTargetData(Message message) {
        Log.d(TAG, "insert children===>" + message);
        UserMessage userMessage = userMessageDao.queryBuilder()
                .where(UserMessageDao.Properties.UserId.eq(message.getUserId()))
                .unique();
        if (userMessage == null) {
            userMessage = new UserMessage();
        }
        userMessage.setAvatar(message.getAvatar());
        userMessage.setUserId(message.getUserId());
        userMessage.setUserName(message.getUserName());
        userMessage.setTime(message.getTime());
        // Each incoming message adds one to the unread count, so an existing summary with 2 unread
        // goes to 3.
        userMessage.setUnRead(userMessage.getUnRead() + 1);
        userMessage.setContent(message.getContent());

        userMessageDao.insertOrReplace(userMessage);
        userMessageDao.detachAll();
        messageDao.detachAll();
        return messageDao.insert(message);
    }

    /**
     * 删除一条信息(只记录日志，不做删除)
     *
     * @param id Long
     */
    public void deleteMessageData(Long id) {
        Log.d(TAG, "delete　children===>id" + id);
    }

    /**
     * 删除一个父消息及其所有信息
     *
     * @param id Long
     */
    public void deleteUserMessage(Long id) {
        userMessageDao.detachAll();
        userMessageDao.deleteByKey(id);
        // Removes messages whose UserId equals the id passed, without evicting them from the
        // identity scope.
        messageDao.queryBuilder()
                .where(MessageDao.Properties.UserId.eq(id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

    }

    public void deleteAllUserMessage() {
        userMessageDao.deleteAll();
        messageDao.deleteAll();
    }

    /**
     * 更新一条信息
     *
     * @param bean Message
     */
    public void updateMessageData(Message bean) {
        Log.d(TAG, "update children===>" + bean);
        messageDao.update(bean);
    }

    /**
     * 查询所有子数据
     */
    public List<Message> queryAllMessageData() {
        // Both list() and loadAll() read the whole table. Only the query result is returned; the
        // second list is only logged.
        List<Message> list = messageDao.queryBuilder().list();
        List<Message> list1 = messageDao.loadAll();
        Log.i(TAG, "queryAllChildrenData: list::" + list + " list1::" + list1);
        return list;
    }

    public UserMessage queryUserMessageByUserId(long userId) {
        userMessageDao.detachAll();
        return userMessageDao.queryBuilder().where(UserMessageDao.Properties.UserId.eq(userId)).unique();
    }

    /**
     * 查询特定字段的数据
     */
    public List<Message> queryMessageDataAccordField(Long userId) {
        messageDao.detachAll();
        // Returns the messages of one userId, oldest first.
        return messageDao.queryBuilder().where(MessageDao.Properties.UserId.eq(userId))
                .orderAsc(MessageDao.Properties.Time).list();
    }

    /**
     * 由LogicDB关闭时调用，重置单例，下次使用时重新初始化
     */
    public void close() {
        // Only the singleton reference is cleared; the DAOs belong to the session that LogicDB
        // closes.
        instance = null;
    }
    
}
