package com.melnorix.bean;

import java.io.Serializable;

/**
 * One wallet record: time (ms), text, coins and type (1 income, else spending).
 */
public class CostInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private long createtime;
    private String info;
    private int credit;
    private int type;

    public long getCreatetime() {
        return createtime;
    }

    public String getInfo() {
        return info;
    }

    public int getCredit() {
        return credit;
    }

    public int getType() {
        return type;
    }
}
