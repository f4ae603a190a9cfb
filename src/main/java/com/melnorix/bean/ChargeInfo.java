package com.melnorix.bean;

/**
 * Recharge product from user/productslist: id to order, coins received (credit), price (pay) and
 * a short description.
 */
public class ChargeInfo {
    private int id;
    private int credit;
    private String pay;
    private String info;

    public int getId() {
        return id;
    }

    public int getCredit() {
        return credit;
    }

    public String getPay() {
        return pay;
    }

    public String getInfo() {
        return info;
    }
}
