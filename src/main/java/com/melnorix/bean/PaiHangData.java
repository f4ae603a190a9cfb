package com.melnorix.bean;

/**
 * One line of a ranking: place (rank), avatar, name, signature (info) and amount (num).
 */
public class PaiHangData {
    private int rank;
    private String avatar;
    private String name;
    private String info;
    private String num;

    public int getRank() {
        return rank;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getNum() {
        return num;
    }
}
