package com.melnorix.bean;

/**
 * One invited friend or inviter line: name, avatar, rank, count, money and time, all as texts.
 */
public class Invite {
    private String name;
    private String avatar;
    private String rank;
    private String sum;
    private String money;
    private String time;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRank() {
        return rank;
    }

    public String getSum() {
        return sum;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
