package com.melnorix.bean;

/**
 * One guardian of a user: who (uid, name, avatar), the amount given (num) and the rank (top).
 */
public class Guard {
    private long uid;
    private String name;
    private String avatar;
    private String num;
    private int top;

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNum() {
        return num;
    }

    public int getTop() {
        return top;
    }
}
