package com.melnorix.bean.rtms;

/**
 * One chat message, stored in table MESSAGE (see MessageDao; no primary key) and sent over RTM as
 * JSON. type: 1 text, 3 gift, 5 call record (2/4/6 own copies), 1000+ call signals; userId is the
 * peer, time is in seconds, subInfo the coins charged, data a JSON payload (gift, caller).
 */
public class Message {
    private String content;
    private int type;
    private String avatar;
    private String userName;
    private long userId;
    private long time;
    private String subInfo;
    private String data;

    public Message() {
    }

    public Message(String content, int type, String avatar, String userName, long userId, long time,
                   String subInfo, String data) {
        this.content = content;
        this.type = type;
        this.avatar = avatar;
        this.userName = userName;
        this.userId = userId;
        this.time = time;
        this.subInfo = subInfo;
        this.data = data;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSubInfo() {
        return subInfo;
    }

    public void setSubInfo(String subInfo) {
        this.subInfo = subInfo;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Message{type=" + type + ", userId=" + userId + ", time=" + time + ", content=" + content + "}";
    }
}
