package com.melnorix.bean;

/**
 * A user line from the call checks and visitor lists: who, price (gold), call id, time, and state
 * (for connect/judge: 0 call now, 1 no money, 2 low balance).
 */
public class Judge {
    private long uid;
    private String name;
    private String avatar;
    private int age;
    private int sex;
    private int state;
    private int gold;
    private int callid;
    private long addtime;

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

    public int getState() {
        return state;
    }

    public int getGold() {
        return gold;
    }

    public int getCallid() {
        return callid;
    }

    public long getAddtime() {
        return addtime;
    }
}
