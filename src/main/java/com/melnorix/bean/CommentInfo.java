package com.melnorix.bean;

import java.io.Serializable;

/**
 * One comment on a dynamic: author (uid, name, avatar), text (title), time (addtime, ms), likes
 * (lsum; islove non-empty when liked by me) and, for a reply, the replied user (reply_id, uname).
 * did is the dynamic id.
 */
public class CommentInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private long did;
    private long uid;
    private String name;
    private String avatar;
    private String title;
    private long reply_id;
    private String uname;
    private String addtime;
    private int lsum;
    private String islove;

    public int getId() {
        return id;
    }

    public long getDid() {
        return did;
    }

    public void setDid(long did) {
        this.did = did;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getReply_id() {
        return reply_id;
    }

    public void setReply_id(long reply_id) {
        this.reply_id = reply_id;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getLsum() {
        return lsum;
    }

    public void setLsum(int lsum) {
        this.lsum = lsum;
    }

    public String getIslove() {
        return islove;
    }
}
