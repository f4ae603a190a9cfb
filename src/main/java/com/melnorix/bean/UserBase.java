/*
 * Holds one user from a search result: id, name, avatar, age, a numeric sex code, signature and a
 * follow label. The follow label is the only field with a setter, so callers can change the button
 * text after a follow.
 */
package com.melnorix.bean;

/**
 * A search result user; follow is empty or the follow button text.
 */
public class UserBase {
    private long uid;
    private String name;
    private String avatar;
    private int age;
    private int sex;
    private String info;
    private String follow;

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public String getInfo() {
        return info;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }
}
