package com.melnorix.bean.rtms;

import com.melnorix.db.dao.DaoSession;
import com.melnorix.db.dao.MessageDao;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * Conversation summary with one peer, stored in table USER_MESSAGE keyed by the peer's userId:
 * name, avatar, last content and time, and the unread count. messages (all MESSAGE rows of the
 * same userId) loads lazily once the entity is attached to a DaoSession.
 */
public class UserMessage {
    private Long userId;
    private String avatar;
    private String userName;
    private String content;
    private long time;
    private int unRead;

    private List<Message> messages;

    /** Set by UserMessageDao when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public UserMessage() {
    }

    public UserMessage(Long userId, String avatar, String userName, String content, long time, int unRead) {
        this.userId = userId;
        this.avatar = avatar;
        this.userName = userName;
        this.content = content;
        this.time = time;
        this.unRead = unRead;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    /**
     * Messages exchanged with this peer, oldest insert first. Loaded on first access and then
     * kept; throws DaoException on an entity that was never attached to a session.
     */
    public List<Message> getMessages() {
        if (messages == null) {
            final DaoSession session = this.daoSession;
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MessageDao targetDao = session.getMessageDao();
            List<Message> messagesNew = targetDao._queryUserMessage_Messages(userId);
            synchronized (this) {
                if (messages == null) {
                    messages = messagesNew;
                }
            }
        }
        return messages;
    }

    /** Called by UserMessageDao when it attaches the entity. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Override
    public String toString() {
        return "UserMessage{userId=" + userId + ", userName=" + userName + ", unRead=" + unRead + "}";
    }
}
